/*
 * Holds the channel name from an APK; it is null when the JSON lacks a channel field.
 */
package com.meta.android.mpg.foundation.readapk.payload;

public class ChannelInfo {
  private final String channel;

  public ChannelInfo(String channel) {
    this.channel = channel;
  }

  public String getChannel() {
    return channel;
  }
}

package com.meta.android.mpg.mix.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.meta.android.mpg.foundation.readapk.payload.ChannelInfo;
import com.meta.android.mpg.foundation.readapk.payload.PayloadReader;

import java.io.File;

public final class ChannelReader {
  private static String cachedChannel;

  private static String getSourceDir(Context context) {
    try {
      final ApplicationInfo info = context.getApplicationInfo();
      return info == null ? null : info.sourceDir;
    } catch (final Throwable t) {
      return null;
    }
  }

  public static String resolveChannel(final Context context, final String defaultValue) {
    final ChannelInfo info = readPayload(context);
    if (info == null) {
      return defaultValue;
    }
    return info.getChannel();
  }

  public static ChannelInfo readPayload(final Context context) {
    final String path = getSourceDir(context);
    if (TextUtils.isEmpty(path)) {
      return null;
    }
    return PayloadReader.readChannelInfo(new File(path));
  }

  public static String getChannel(Context context) {
    if (null == cachedChannel) {
      cachedChannel = resolveChannel(context, null);
    }
    return null == cachedChannel ? "main" : cachedChannel;
  }
}

/*
 * Turns a subclass's text into UTF-8 request bytes; getContent runs again on every getBytes call.
 */
package com.meta.android.mpg.foundation.http.third;

import java.nio.charset.StandardCharsets;

public abstract class StringBody implements HttpEngine.Body {
  public abstract String getContent();

  @Override public byte[] getBytes() {
    return getContent().getBytes(StandardCharsets.UTF_8);
  }
}

/*
 * Sends one HTTP request and reports through the callback; a null Body sends no body.
 */
package com.meta.android.mpg.foundation.http.third;

import java.util.Map;

public interface HttpEngine {
  void execute(String url, String method, Map<String, String> headers, Body body, HttpCallback callback);

  interface Body {
    byte[] getBytes();
  }
}

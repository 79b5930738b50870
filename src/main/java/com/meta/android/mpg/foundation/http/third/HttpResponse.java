/*
 * Holds one response's status, header map and body text, with the map stored by reference. From
 * HttpEngineFactory the map is case-insensitive and the body is empty rather than null.
 */
package com.meta.android.mpg.foundation.http.third;

import java.util.Map;

public class HttpResponse {
  private final int code;
  private final Map<String, String> headers;
  private final String body;

  public HttpResponse(int code, Map<String, String> headers, String body) {
    this.code = code;
    this.headers = headers;
    this.body = body;
  }

  public int getCode() {
    return code;
  }

  public Map<String, String> getHeaders() {
    return headers;
  }

  public String getBody() {
    return body;
  }
}

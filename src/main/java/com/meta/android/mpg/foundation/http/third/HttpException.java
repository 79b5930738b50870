/*
 * Wraps a response with status 400 or more; the message is "HTTP " plus the code, e.g. "HTTP 503".
 */
package com.meta.android.mpg.foundation.http.third;

public class HttpException extends Exception {
  private final HttpResponse response;

  public HttpException(HttpResponse response) {
    super("HTTP " + response.getCode());
    this.response = response;
  }

  public HttpResponse getHttpResponse() {
    return response;
  }
}

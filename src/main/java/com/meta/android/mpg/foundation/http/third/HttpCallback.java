/*
 * Receives one request's outcome; HttpEngineFactory's engine calls exactly one method on its
 * background thread.
 */
package com.meta.android.mpg.foundation.http.third;

public interface HttpCallback {
  void onFailure(Exception e);

  void onResponse(HttpResponse response);
}

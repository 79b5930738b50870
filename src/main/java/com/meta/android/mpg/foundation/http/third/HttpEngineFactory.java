/*
 * Builds an HttpEngine on HttpURLConnection that runs each request on the shared background pool
 * from AppExecutors. Each request sends its headers and optional body, then gathers the status,
 * headers and body text into an HttpResponse. The result goes to the callback on that same
 * background thread, and any status of 400 or above becomes an HttpException.
 */
package com.meta.android.mpg.foundation.http.third;

import android.content.Context;

import com.meta.android.mpg.mix.utils.AppExecutors;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

public class HttpEngineFactory {
  public static HttpEngine create(Context context) {
    return (url, method, headers, body, callback) -> AppExecutors.getInstance().background().execute(() -> {
      HttpResponse response;
      try {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod(method);
        // headers must not be null.
        headers.forEach(conn::setRequestProperty);
        if (null != body) {
          conn.setDoOutput(true);
          conn.getOutputStream().write(body.getBytes());
        }
        int code = conn.getResponseCode();
        Map<String, String> responseHeaders = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        // Values of a repeated header are joined with commas, and the status line's null key is
        // dropped. The case-insensitive map lets callers look up a header in any letter case.
        conn.getHeaderFields().forEach((name, values) -> {
          if (null != name) responseHeaders.put(name, String.join(",", values));
        });
        // Error statuses put their body on getErrorStream, which may be null; a missing stream
        // gives an empty body.
        InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
        String text = null == in ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        response = new HttpResponse(code, responseHeaders, text);
      } catch (Exception e) {
        callback.onFailure(e);
        return;
      }
      // This sits outside the try, so an exception thrown by the callback itself is not reported
      // again through onFailure. Example: a 503 reaches onFailure as HttpException "HTTP 503".
      if (response.getCode() >= 400) {
        callback.onFailure(new HttpException(response));
      } else {
        callback.onResponse(response);
      }
    });
  }
}

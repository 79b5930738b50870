/*
 * encode URL-encodes each key and String.valueOf of each value in UTF-8, and joins the pairs with
 * & in map order. A space becomes +.
 */
package com.meta.android.mpg.mix.http;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.stream.Collectors;

public class ReflectiveSigner {
  public static String encode(Map<String, Object> params) {
    return params.entrySet().stream().map(e -> URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8) + "="
        + URLEncoder.encode(String.valueOf(e.getValue()), StandardCharsets.UTF_8)).collect(Collectors.joining("&"));
  }

  public static String sign(String url, Map<String, Object> params) {
    if (null == params || params.isEmpty()) return url;
    // Uses & when a query already exists and ? otherwise, so .../api with {id=7} becomes
    // .../api?id=7. A null or empty map returns the URL unchanged.
    return url + (url.contains("?") ? "&" : "?") + encode(params);
  }
}

/*
 * Supplies extra pairs; HttpClientTest sees a registered provider's App-Key arrive as a request
 * header.
 */
package com.meta.android.mpg.mix.http;

import java.util.Map;

public interface ParamsProvider {
  Map<String, String> getParams();
}

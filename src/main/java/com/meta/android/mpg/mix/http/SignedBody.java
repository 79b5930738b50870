/*
 * Request body whose text is the params' JSON, encrypted by CryptoUtil and Base64-encoded.
 */
package com.meta.android.mpg.mix.http;

import com.meta.android.mpg.foundation.http.third.StringBody;
import com.meta.android.mpg.mix.utils.CryptoUtil;
import com.meta.android.mpg.mix.utils.KeyDeriver;

import java.util.Map;

/**
 * @Description request with encrypted json body
 */
public class SignedBody extends StringBody {
  private final String sign;
  private Map<String, Object> params;

  public SignedBody(String sign, Map<String, Object> params) {
    this.sign = sign;
    this.params = params;
  }

  @Override public String getContent() {
    // The key is the first 16 hex digits of the MD5 of sign. Encryption runs again on each call.
    return CryptoUtil.encrypt(new JsonBody(params).getContent(), KeyDeriver.derive(sign, 16));
  }
}

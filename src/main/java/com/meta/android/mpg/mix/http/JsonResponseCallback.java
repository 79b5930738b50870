package com.meta.android.mpg.mix.http;

import com.meta.android.mpg.mix.utils.ContextHolder;
import com.meta.android.mpg.mix.utils.CryptoUtil;
import com.meta.android.mpg.mix.utils.IdentityUtil;
import com.meta.android.mpg.mix.utils.JsonUtil;
import com.meta.android.mpg.mix.utils.KeyDeriver;
import com.meta.android.mpg.mix.utils.LogUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * @Description response callback
 */
public abstract class JsonResponseCallback<T> extends ResponseCallback<T> {
  private String decryptKey;

  @Override public T parseResponse(String body) {
    String decrypted = CryptoUtil.decrypt(body, decryptKey);
    LogUtil.d("decryptResponse==", decrypted);
    if (null == decrypted) {
      decrypted = body;
    }

    T response = null;

    try {
      Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
      response = JsonUtil.fromJson(decrypted, type);
    } catch (Exception e) {
      e.printStackTrace();
    }

    return response;
  }

  @Override public void onResponseHeaders(Map<String, String> headers) {
    super.onResponseHeaders(headers);

    if (null != headers) {
      String header = "Ed-Version";
      if (headers.containsKey(header) && "".equals(headers.get(header))) {
        decryptKey = KeyDeriver.derive(IdentityUtil.getIdentifier(ContextHolder.getContext()),
            16);
      }
    }
  }
}

package com.meta.android.mpg.mix.http;

import com.meta.android.mpg.foundation.http.third.StringBody;

import java.util.Map;

/**
 * @Description request with form body
 */
public class FormBody extends StringBody {
  private Map<String, Object> params;

  public FormBody(Map<String, Object> params) {
    this.params = params;
  }

  @Override public String getContent() {
    return null == params ? "" : ReflectiveSigner.encode(params);
  }
}

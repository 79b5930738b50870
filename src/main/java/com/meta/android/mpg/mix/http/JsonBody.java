package com.meta.android.mpg.mix.http;

import com.meta.android.mpg.foundation.http.third.StringBody;

import java.util.Map;

import org.json.JSONObject;

/**
 * @Description request with json body
 */
public class JsonBody extends StringBody {
  private Map<String, Object> params;

  public JsonBody(Map<String, Object> params) {
    this.params = params;
  }

  @Override public String getContent() {
    return null == params ? "" : new JSONObject(params).toString();
  }
}

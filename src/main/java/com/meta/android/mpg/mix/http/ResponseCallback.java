package com.meta.android.mpg.mix.http;

import com.meta.android.mpg.mix.event.EventDispatcher;
import com.meta.android.mpg.shared.data.model.BaseResponse;

import java.util.Map;

/**
 * @Description http request result response callback
 */
public abstract class ResponseCallback<T> {
  /**
   * parse network response string
   */
  public abstract T parseResponse(String body);

  /**
   * inner handle result, default call onSuccess
   */
  protected void handleResult(T result) {
    if (result instanceof BaseResponse) {
      BaseResponse response = (BaseResponse) result;
      if (!response.isSuccess()) {
        onFailure(response.code, response.message);
        if (shouldReport() && response.isLoginExpired()) {
          EventDispatcher.getInstance().dispatch(4001);
        }
        return;
      }
    }

    onSuccess(result);
  }

  /**
   * http request success
   */
  public abstract void onSuccess(T result);

  /**
   * http request failed
   *
   * @param code error code
   * @param error error message
   */
  public abstract void onFailure(int code, String error);

  /**
   * response headers
   */
  public void onResponseHeaders(Map<String, String> headers) {
  }

  public boolean shouldReport() {
    return true;
  }
}

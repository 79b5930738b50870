/*
 * Common reply fields filled from JSON: code 200 means success and 401 means an expired login.
 */
package com.meta.android.mpg.shared.data.model;

public class BaseResponse {
  public int code;
  public String message;

  public boolean isSuccess() {
    return code == 200;
  }

  public boolean isLoginExpired() {
    return code == 401;
  }
}

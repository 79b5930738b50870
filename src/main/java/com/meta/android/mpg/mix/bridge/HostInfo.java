package com.meta.android.mpg.mix.bridge;

import android.content.Context;

import java.util.Map;

public interface HostInfo {
  Context getContext();

  String getAppKey();

  int getVersionCode();
  boolean isSandbox();
  boolean isDebuggable();

  boolean isLoggable();

  Map<String, Object> getExtraParams();
}

/*
 * Static slot for the library's shared context; it is null until setContext, which
 * BridgeHandler.init calls.
 */
package com.meta.android.mpg.mix.utils;

import android.content.Context;

public class ContextHolder {
  private static Context context;

  public static Context getContext() {
    return context;
  }

  public static void setContext(Context context) {
    ContextHolder.context = context;
  }
}

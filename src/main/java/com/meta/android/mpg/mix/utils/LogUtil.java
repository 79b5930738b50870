/*
 * Writes to the Android log under tag mpg. d and e format their arguments with
 * Arrays.deepToString, so d("a", 1) logs [a, 1].
 */
package com.meta.android.mpg.mix.utils;

import android.util.Log;

import java.util.Arrays;

public class LogUtil {
  private static final String TAG = "mpg";

  public static void d(Object... msg) {
    Log.d(TAG, Arrays.deepToString(msg));
  }

  public static void e(Object... msg) {
    Log.e(TAG, Arrays.deepToString(msg));
  }

  public static void logException(Throwable t) {
    Log.e(TAG, "exception", t);
  }
}

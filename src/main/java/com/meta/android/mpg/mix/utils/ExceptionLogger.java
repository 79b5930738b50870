/*
 * Logs the message at error level, then the exception with its stack trace.
 */
package com.meta.android.mpg.mix.utils;

public class ExceptionLogger {
  public static void log(Exception e, String message) {
    LogUtil.e(message);
    LogUtil.logException(e);
  }
}

/*
 * findClass answers null instead of throwing, because it catches every Throwable, including
 * linkage errors.
 */
package com.meta.android.mpg.mix.bridge;

public class ReflectionSupport {
  protected Class<?> findClass(String name) {
    try {
      return Class.forName(name);
    } catch (Throwable e) {
      return null;
    }
  }
}

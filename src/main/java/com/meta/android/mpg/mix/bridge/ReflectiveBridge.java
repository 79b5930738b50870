package com.meta.android.mpg.mix.bridge;

import com.meta.android.mpg.mix.utils.ExceptionLogger;
import com.meta.android.mpg.mix.utils.StringDecoder;

import java.lang.reflect.Method;

public class ReflectiveBridge extends ReflectionSupport {

  public static ReflectiveBridge getInstance() {
    return Holder.instance;
  }

  private static class Holder {
    private static final ReflectiveBridge instance = new ReflectiveBridge();
  }

  private Method exchangeMethod;
  private Method checkMethod;
  private static final String className = StringDecoder.decode("");
  private Class<?> cachedClass;

  public String exchangeValue(String param) {
    try {
      String result = null;
      if (cachedClass == null) {
        cachedClass = findClass(className);
      }
      if (cachedClass != null && exchangeMethod == null) {
        exchangeMethod = cachedClass.getDeclaredMethod("exchange", String.class);
        exchangeMethod.setAccessible(true);
      }

      if (exchangeMethod != null) {
        Object ret = exchangeMethod.invoke(null, param);
        if (ret != null) {
          result = ret.toString();
        }
      }
      return result;
    } catch (Exception e) {
      ExceptionLogger.log(e, "exchange reflect exception.");
    }
    return null;
  }

  public boolean checkUrl(String url) {
    try {
      if (cachedClass == null) {
        cachedClass = findClass(className);
      }
      if (cachedClass != null && checkMethod == null) {
        checkMethod = cachedClass.getDeclaredMethod("check", String.class);
        checkMethod.setAccessible(true);
      }
      if (checkMethod != null) {
        checkMethod.invoke(null, url);
      }
      return true;
    } catch (Exception e) {
      ExceptionLogger.log(e, "checkUrl reflect exception.");
    }
    return false;
  }
}

/*
 * Derives a key string: the MD5 of the seed's UTF-8 bytes, written as 32 lowercase hex digits and
 * cut to length characters.
 */
package com.meta.android.mpg.mix.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class KeyDeriver {
  public static String derive(String seed, int length) {
    if (null == seed) return null;
    try {
      byte[] md5 = MessageDigest.getInstance("MD5").digest(seed.getBytes(StandardCharsets.UTF_8));
      // %032x restores the leading zeros that BigInteger drops. A length above 32 makes substring
      // throw, which is caught and gives null.
      return String.format("%032x", new BigInteger(1, md5)).substring(0, length);
    } catch (Exception e) {
      LogUtil.logException(e);
      return null;
    }
  }
}

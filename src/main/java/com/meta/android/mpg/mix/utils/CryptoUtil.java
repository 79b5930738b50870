/*
 * AES with ECB mode and PKCS5 padding, using the key string's UTF-8 bytes as the raw key. Keys
 * must therefore encode to 16, 24 or 32 bytes, and KeyDeriver's 16 hex characters give 16. encrypt
 * emits Base64 without line breaks, and decrypt reverses that.
 */
package com.meta.android.mpg.mix.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {
  private static byte[] run(int mode, byte[] input, String key) throws Exception {
    Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
    cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
    return cipher.doFinal(input);
  }

  public static String encrypt(String text, String key) {
    try {
      return Base64.encodeToString(run(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8), key),
          Base64.NO_WRAP);
    } catch (Exception e) {
      LogUtil.logException(e);
      // Any failure is logged and gives null.
      return null;
    }
  }

  public static String decrypt(String text, String key) {
    if (null == key) return null;
    try {
      return new String(run(Cipher.DECRYPT_MODE, Base64.decode(text, Base64.DEFAULT), key),
          StandardCharsets.UTF_8);
    } catch (Exception e) {
      // Bad Base64, a wrong key or a padding error gives null without logging, and so does a null
      // key.
      return null;
    }
  }
}

package com.meta.android.mpg.mix.utils;

/** Hidden strings stay hidden: this decodes nothing and answers its argument as it is. */
public class StringDecoder {
  public static String decode(String text) {
    return text;
  }
}

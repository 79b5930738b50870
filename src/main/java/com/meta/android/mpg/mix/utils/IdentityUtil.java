/*
 * Returns ANDROID_ID; HttpClientTest derives its encryption key from the value TestHost sets here.
 */
package com.meta.android.mpg.mix.utils;

import android.content.Context;
import android.provider.Settings;

public class IdentityUtil {
  public static String getIdentifier(Context context) {
    return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
  }
}

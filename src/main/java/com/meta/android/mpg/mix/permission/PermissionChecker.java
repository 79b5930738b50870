/*
 * True only when a context is given and both RECORD_AUDIO and WRITE_EXTERNAL_STORAGE are granted.
 * HostJobsTest shows that RECORD_AUDIO alone still gives false.
 */
package com.meta.android.mpg.mix.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionChecker {
  public static boolean isGranted(Context context) {
    return null != context
        && context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
        && context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        == PackageManager.PERMISSION_GRANTED;
  }
}

package com.meta.android.mpg.mix.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.meta.android.mpg.mix.permission.PermissionChecker;
import com.meta.android.mpg.mix.utils.ContextHolder;
import com.meta.android.mpg.mix.utils.LogUtil;

final class AppHelper {

  public static void openLink(Activity activity) {
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(""));
    activity.startActivity(intent);
  }

  public static boolean isPermissionGranted() {
    return PermissionChecker.isGranted(ContextHolder.getContext());
  }

  public static boolean isPackageInstalled(Context context) {
    if (context == null) {
      return false;
    }

    boolean installed = false;
    try {
      PackageManager pm = context.getPackageManager();
      PackageInfo info = pm.getPackageInfo("com.meta.box", 0);
      if (info != null) {
        installed = true;
      }
    } catch (PackageManager.NameNotFoundException e) {
      LogUtil.logException(e);
    }
    return installed;
  }

  public static boolean isHostAppInstalled() {
    return isPackageInstalled(ContextHolder.getContext());
  }
}

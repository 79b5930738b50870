/*
 * init must run first: it stores the host's application context in ContextHolder and initializes
 * HttpClient with it. The other three calls hand off to AppHelper.
 */
package com.meta.android.mpg.mix.bridge;

import android.app.Activity;
import android.content.Context;

import com.meta.android.mpg.mix.http.HttpClient;
import com.meta.android.mpg.mix.utils.ContextHolder;

public class BridgeHandler {
  public void init(HostInfo hostInfo) {
    Context context = hostInfo.getContext().getApplicationContext();
    ContextHolder.setContext(context);
    HttpClient.getInstance().init(context);
  }

  public void openLink(Activity activity) {
    AppHelper.openLink(activity);
  }

  public boolean isPermissionGranted() {
    return AppHelper.isPermissionGranted();
  }

  public boolean isHostAppInstalled() {
    return AppHelper.isHostAppInstalled();
  }
}

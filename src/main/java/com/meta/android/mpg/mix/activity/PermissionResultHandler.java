package com.meta.android.mpg.mix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meta.android.mpg.assistant.feature.record.AudioRecordHelper;
import com.meta.android.mpg.assistant.feature.record.permission.PermissionNotifier;
import com.meta.android.mpg.mix.ui.ToastHelper;
import com.meta.android.mpg.mix.utils.LogUtil;

public class PermissionResultHandler implements ActivityDelegate {
  @Override
  public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, Bundle savedInstanceState) {
    LogUtil.d("有录音和存储权限回调，==onActivityResult="+requestCode+",resultCode"+resultCode);
    if (resultCode == Activity.RESULT_OK) {
      PermissionNotifier.notifyGranted();
      AudioRecordHelper.onPermissionResult(requestCode, resultCode, data);
    } else {
      PermissionNotifier.notifyDenied();
      ToastHelper.show("");
    }

    activity.finish();
  }

  @Override
  public void onResult(int requestCode, int resultCode, Intent data, Bundle savedInstanceState) {
    AudioRecordHelper.handleActivityResult(AudioRecordHelper.REQUEST_CODE, resultCode, data);
  }

  @Override
  public void onCreate(Activity activity) {
    if (AudioRecordHelper.hasPermissions()) {
      PermissionNotifier.notifyGranted();
      activity.finish();
      return;
    }
    AudioRecordHelper.requestPermissions(activity);
  }

}

package com.meta.android.mpg.mix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meta.android.mpg.assistant.feature.record.ScreenRecorder;
import com.meta.android.mpg.assistant.feature.record.permission.PermissionNotifier;
import com.meta.android.mpg.mix.ui.RecordUi;

public class RecordPermissionResultHandler implements ActivityDelegate {
  @Override
  public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, Bundle savedInstanceState) {
    if (resultCode == Activity.RESULT_OK) {
      RecordUi.onRequestGranted();
      PermissionNotifier.notifyGranted();
      ScreenRecorder.getInstance()
          .onActivityResult(activity, requestCode, resultCode, data, savedInstanceState);
    } else {
      PermissionNotifier.notifyDenied();
    }
    activity.finish();
  }

  @Override
  public void onResult(int requestCode, int resultCode, Intent data, Bundle savedInstanceState) {
    ScreenRecorder.getInstance()
        .onResult(requestCode, resultCode, data, savedInstanceState);
  }

  @Override
  public void onCreate(Activity activity) {
    RecordUi.onRequestStart();
    ScreenRecorder.getInstance().onCreate(activity);
  }
}

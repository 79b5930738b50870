/*
 * Asks for the microphone and external-storage write permissions under request code 1011. When the
 * result is accepted, it starts DelegateActivity hosting RecordPermissionResultHandler to begin
 * the screen-capture step. hasPermissions reads the context in ContextHolder, so
 * BridgeHandler.init must run first; with no context it answers false.
 */
package com.meta.android.mpg.assistant.feature.record;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.meta.android.mpg.mix.activity.DelegateActivity;
import com.meta.android.mpg.mix.activity.RecordPermissionResultHandler;
import com.meta.android.mpg.mix.permission.PermissionChecker;
import com.meta.android.mpg.mix.utils.ContextHolder;

public class AudioRecordHelper {
  public static final int REQUEST_CODE = 1011;

  public static boolean hasPermissions() {
    return PermissionChecker.isGranted(ContextHolder.getContext());
  }

  public static void requestPermissions(Activity activity) {
    activity.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO,
        Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE);
  }

  public static void onPermissionResult(int requestCode, int resultCode, Intent data) {
    // The held context is the application context that BridgeHandler.init stores, not an Activity,
    // so start adds FLAG_ACTIVITY_NEW_TASK. The three arguments are not read.
    DelegateActivity.start(ContextHolder.getContext(), RecordPermissionResultHandler.class);
  }

  public static void handleActivityResult(int requestCode, int resultCode, Intent data) {
    // Any other request code does nothing, and so does a RESULT_CANCELED that DelegateActivity
    // reports for a denied grant.
    if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
      onPermissionResult(requestCode, resultCode, data);
    }
  }
}

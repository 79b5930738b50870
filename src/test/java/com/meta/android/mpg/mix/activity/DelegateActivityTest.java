/*
 * Drives the record-permission delegates through DelegateActivity and checks the events, toasts
 * and follow-up activities they produce.
 */
package com.meta.android.mpg.mix.activity;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.meta.android.mpg.TestHost;
import com.meta.android.mpg.assistant.feature.record.permission.PermissionNotifier;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class DelegateActivityTest extends TestHost {
  @Test public void recordPermissions() {
    DelegateActivity activity = launch(PermissionResultHandler.class);
    // Two grants for 1011 should start a DelegateActivity hosting RecordPermissionResultHandler
    // and finish this one.
    activity.onRequestPermissionsResult(1011, null, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
    assertEquals(RecordPermissionResultHandler.class.getName(),
        shadowOf(app).getNextStartedActivity().getStringExtra(DelegateActivity.EXTRA_DELEGATE));
    assertTrue(activity.isFinishing());

    launch(PermissionResultHandler.class).onRequestPermissionsResult(1011, null, new int[]{PERMISSION_DENIED});
    // The grant should give 3001 and the denial 3002, with only one toast shown across both.
    assertEquals(List.of(PermissionNotifier.EVENT_GRANTED, PermissionNotifier.EVENT_DENIED), events);
    assertEquals(1, ShadowToast.shownToastCount());
  }

  @Test public void screenCaptureConsent() {
    DelegateActivity activity = launch(RecordPermissionResultHandler.class);
    // The delegate should start an activity for result on create. Its Intent is reused to deliver
    // the answers.
    Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
    shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, new Intent());
    assertEquals("Screen recording starts", ShadowToast.getTextOfLatestToast());
    shadowOf(launch(RecordPermissionResultHandler.class)).receiveResult(capture, Activity.RESULT_CANCELED, null);
    // Accepted consent, then cancelled consent on a fresh launch, should dispatch 3001 and then
    // 3002.
    assertEquals(List.of(PermissionNotifier.EVENT_GRANTED, PermissionNotifier.EVENT_DENIED), events);
  }
}

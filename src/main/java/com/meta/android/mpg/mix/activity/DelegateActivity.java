/*
 * Runs a delegate class inside a plain Activity. start records the delegate's class name in the
 * Intent, and onCreate builds that class through its no-argument constructor and gives it the
 * activity. Both activity results and permission results then go to the delegate's
 * onActivityResult, together with the state saved at creation.
 */
package com.meta.android.mpg.mix.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** Hosts the ActivityDelegate named in its intent and hands it the results. */
public class DelegateActivity extends Activity {
  static final String EXTRA_DELEGATE = "delegate";
  private ActivityDelegate delegate;
  private Bundle savedInstanceState;

  public static void start(Context context, Class<? extends ActivityDelegate> delegate) {
    Intent intent = new Intent(context, DelegateActivity.class).putExtra(EXTRA_DELEGATE, delegate.getName());
    // Starting from a non-Activity context, such as the application context, needs a new task.
    if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Kept for later results to pass on; it is null on a first launch.
    this.savedInstanceState = savedInstanceState;
    try {
      delegate = (ActivityDelegate) Class.forName(getIntent().getStringExtra(EXTRA_DELEGATE))
          .getDeclaredConstructor().newInstance();
    } catch (ReflectiveOperationException e) {
      // A missing class or a missing constructor aborts creation.
      throw new IllegalStateException(e);
    }
    delegate.onCreate(this);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    delegate.onActivityResult(this, requestCode, resultCode, data, savedInstanceState);
  }

  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    boolean granted = true;
    for (int result : grantResults) {
      // An empty array leaves granted true and reports RESULT_OK. {GRANTED, DENIED} gives
      // RESULT_CANCELED. Data is always null here.
      granted &= result == PackageManager.PERMISSION_GRANTED;
    }
    delegate.onActivityResult(this, requestCode, granted ? RESULT_OK : RESULT_CANCELED, null, savedInstanceState);
  }
}

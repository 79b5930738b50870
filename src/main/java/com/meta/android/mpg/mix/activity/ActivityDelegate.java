/*
 * Contract for classes that DelegateActivity hosts: it calls onCreate after building one and
 * onActivityResult for all results, and it never calls onResult.
 */
package com.meta.android.mpg.mix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public interface ActivityDelegate {
  void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, Bundle savedInstanceState);

  void onResult(int requestCode, int resultCode, Intent data, Bundle savedInstanceState);

  void onCreate(Activity activity);
}

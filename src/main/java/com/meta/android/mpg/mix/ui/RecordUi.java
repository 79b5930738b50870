/*
 * Shows fixed short toasts through ToastHelper, for the capture request and for its acceptance.
 */
package com.meta.android.mpg.mix.ui;

public class RecordUi {
  public static void onRequestStart() {
    ToastHelper.show("Asking for screen capture");
  }

  public static void onRequestGranted() {
    ToastHelper.show("Screen recording starts");
  }
}

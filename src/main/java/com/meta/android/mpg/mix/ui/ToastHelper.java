/*
 * Shows a short toast with the context in ContextHolder, so BridgeHandler.init must run first.
 */
package com.meta.android.mpg.mix.ui;

import android.widget.Toast;

import com.meta.android.mpg.mix.utils.ContextHolder;

public class ToastHelper {
  public static void show(String text) {
    Toast.makeText(ContextHolder.getContext(), text, Toast.LENGTH_SHORT).show();
  }
}

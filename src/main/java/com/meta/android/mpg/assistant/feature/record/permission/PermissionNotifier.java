/*
 * Broadcasts the outcome of the record-permission flow through EventDispatcher, synchronously to
 * every listener: 3001 when granted, 3002 when denied.
 */
package com.meta.android.mpg.assistant.feature.record.permission;

import com.meta.android.mpg.mix.event.EventDispatcher;

public class PermissionNotifier {
  public static final int EVENT_GRANTED = 3001;
  public static final int EVENT_DENIED = 3002;

  public static void notifyGranted() {
    EventDispatcher.getInstance().dispatch(EVENT_GRANTED);
  }

  public static void notifyDenied() {
    EventDispatcher.getInstance().dispatch(EVENT_DENIED);
  }
}

/*
 * Keeps one BridgeHandler made at class load; get returns that same object every time.
 */
package com.meta.android.mpg.mix.bridge;

final class HandlerHolder {
  private static final BridgeHandler handler = new BridgeHandler();

  static BridgeHandler get() {
    return handler;
  }
}

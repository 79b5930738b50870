package com.meta.android.mpg.mix.bridge;

public class BridgeProvider {
  public static BridgeHandler getHandler() {
    return HandlerHolder.get();
  }
}

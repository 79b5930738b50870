/*
 * Process-wide listener list. dispatch calls each listener in the order added, on the caller's
 * thread, and a listener added twice is called twice. Listeners can only be added, never removed.
 */
package com.meta.android.mpg.mix.event;

import java.util.ArrayList;
import java.util.List;

public class EventDispatcher {
  private static final EventDispatcher instance = new EventDispatcher();
  private final List<Listener> listeners = new ArrayList<>();

  public interface Listener {
    void onEvent(int event);
  }

  public static EventDispatcher getInstance() {
    return instance;
  }

  public void addListener(Listener listener) {
    listeners.add(listener);
  }

  public void dispatch(int event) {
    for (Listener listener : listeners) {
      listener.onEvent(event);
    }
  }
}

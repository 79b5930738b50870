/*
 * Shared executors. background is a cached pool that creates threads on demand and reuses idle
 * ones. mainThread posts each task to a Handler on the main looper, where tasks run in the order
 * posted.
 */
package com.meta.android.mpg.mix.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppExecutors {
  private static final AppExecutors instance = new AppExecutors();
  private final Executor background = Executors.newCachedThreadPool();
  private final Executor mainThread = new Handler(Looper.getMainLooper())::post;

  public static AppExecutors getInstance() {
    return instance;
  }

  public Executor background() {
    return background;
  }

  public Executor mainThread() {
    return mainThread;
  }
}

/*
 * Base for Robolectric tests that plays the host, answering HostInfo with fixed values. Before
 * each test it sets a known ANDROID_ID, runs BridgeHandler.init with itself, and starts recording
 * dispatched events. launch opens a DelegateActivity for a chosen delegate. call waits for an
 * asynchronous HTTP answer.
 */
package com.meta.android.mpg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;

import com.meta.android.mpg.mix.activity.ActivityDelegate;
import com.meta.android.mpg.mix.activity.DelegateActivity;
import com.meta.android.mpg.mix.bridge.BridgeProvider;
import com.meta.android.mpg.mix.bridge.HostInfo;
import com.meta.android.mpg.mix.event.EventDispatcher;
import com.meta.android.mpg.mix.http.JsonResponseCallback;
import com.meta.android.mpg.shared.data.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Test helper: the host app under Robolectric; it starts the library and keeps its events. */
@RunWith(RobolectricTestRunner.class)
public abstract class TestHost implements HostInfo {
  protected final Application app = RuntimeEnvironment.getApplication();
  /**
   * Event codes in dispatch order, e.g. [3001, 3002] after a grant and then a denial.
   */
  protected final List<Integer> events = new ArrayList<>();

  public Context getContext() { return app; }
  public String getAppKey() { return "app-key"; }
  public int getVersionCode() { return 1; }
  public boolean isSandbox() { return true; }
  public boolean isDebuggable() { return true; }
  public boolean isLoggable() { return true; }
  public Map<String, Object> getExtraParams() { return null; }

  @Before public void start() {
    // Set before init; HttpClientTest derives its encryption key from device-1.
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
    BridgeProvider.getHandler().init(this);
    EventDispatcher.getInstance().addListener(events::add);
  }

  protected DelegateActivity launch(Class<? extends ActivityDelegate> delegate) {
    // app is not an Activity, so the queued Intent carries FLAG_ACTIVITY_NEW_TASK.
    DelegateActivity.start(app, delegate);
    // Builds the activity from the Intent that start just queued, so the delegate extra is
    // present. setup runs onCreate, which creates the delegate and calls its onCreate.
    return Robolectric.buildActivity(DelegateActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
  }

  /** Idles the main looper until the answer arrives. */
  public static Answer call(Consumer<Answer> request) throws InterruptedException {
    Answer answer = new Answer();
    request.accept(answer);
    // At most 500 rounds of about 10 ms, so roughly five seconds. The loop ends early once either
    // callback fires; on timeout, result and code both stay null.
    for (int i = 0; i < 500 && null == answer.result && null == answer.code; i++) {
      // Idling runs tasks posted to the main looper, such as those sent through
      // AppExecutors.mainThread.
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
    return answer;
  }

  public static class Answer extends JsonResponseCallback<BaseResponse> {
    public BaseResponse result;
    /**
     * Integer rather than int, so that null means no failure yet.
     */
    public Integer code;
    public String error;

    public void onSuccess(BaseResponse result) { this.result = result; }
    public void onFailure(int code, String error) { this.code = code; this.error = error; }
  }
}

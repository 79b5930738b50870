/*
 * Runs the whole host flow once and prints what happens. It starts the echo backend, registers an
 * App-Key provider, and sends a GET, a form POST, a JSON POST and an encrypted POST. For each it
 * prints the message, or the failure code and error. Finally it prints the channel, then replays a
 * granted permission result and prints the collected events and the next started activity's
 * extras.
 */
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import com.meta.android.mpg.TestHost;
import com.meta.android.mpg.TestHost.Answer;
import com.meta.android.mpg.mix.activity.PermissionResultHandler;
import com.meta.android.mpg.mix.channel.ChannelReader;
import com.meta.android.mpg.mix.http.HttpClient;
import com.meta.android.mpg.mix.http.ParamsRegistry;
import com.sun.net.httpserver.HttpServer;

import java.util.Map;
import java.util.function.Consumer;

import org.junit.Test;

/** The README's example: plays the host app under Robolectric against the stubs/ echo backend. */
public class HostExample extends TestHost {
  @Test public void run() throws Exception {
    HttpServer backend = EchoBackend.start();
    // The port is read back from the server, so the URL matches wherever it bound.
    String url = "http://127.0.0.1:" + backend.getAddress().getPort() + "/api";
    ParamsRegistry.getInstance().addProvider(() -> Map.of("App-Key", "app-key"));
    HttpClient client = HttpClient.getInstance();
    Map<String, Object> params = Map.of("id", 7);
    print("get", a -> client.get(url, params, a));
    print("postForm", a -> client.postForm(url, null, params, a));
    print("postJson", a -> client.postJson(url, params, a));
    print("postEncrypted", a -> client.postEncrypted(url, null, params, a));
    backend.stop(0);
    System.out.println("channel: " + ChannelReader.getChannel(app));

    // 1011 is AudioRecordHelper's request code, and DelegateActivity does not read the null
    // permissions array.
    launch(PermissionResultHandler.class).onRequestPermissionsResult(1011, null, new int[]{PackageManager.PERMISSION_GRANTED});
    System.out.println("events: " + events + ", then started: " + shadowOf(app).getNextStartedActivity().getExtras());
  }

  private static void print(String name, Consumer<Answer> request) throws InterruptedException {
    Answer answer = call(request);
    // A null result means the request failed or call timed out. A timeout prints null null.
    System.out.println(name + ": " + (null != answer.result ? answer.result.message : answer.code + " " + answer.error));
  }
}

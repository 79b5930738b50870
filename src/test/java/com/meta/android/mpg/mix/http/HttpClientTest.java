/*
 * Checks HttpClient against a local HttpServer that records each request's method, URI, headers
 * and body. The server replies with a status and body each test can set. The tests cover query and
 * header parameters, form and JSON bodies, the failure codes for bad statuses, empty or non-JSON
 * replies and a stopped server, login-expiry events, and the encrypted round trip.
 */
package com.meta.android.mpg.mix.http;

import static org.junit.Assert.*;

import com.meta.android.mpg.TestHost;
import com.meta.android.mpg.TestHost.Answer;
import com.meta.android.mpg.mix.utils.CryptoUtil;
import com.meta.android.mpg.mix.utils.KeyDeriver;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

public class HttpClientTest extends TestHost {
  private final HttpClient client = HttpClient.getInstance();
  private HttpServer server;
  private String url, request, body, answer = "{\"code\":200,\"message\":\"ok\"}";
  private Headers headers;
  private int status = 200;

  @Before public void serve() throws Exception {
    // Port 0 lets the system pick a free port, which is read back into url.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      request = exchange.getRequestMethod() + " " + exchange.getRequestURI();
      headers = exchange.getRequestHeaders();
      body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
      // Every reply carries an empty Ed-Version header.
      exchange.getResponseHeaders().add("Ed-Version", "");
      byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
      // A length of -1 tells HttpServer there is no body, which the empty-reply case relies on.
      exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
      exchange.getResponseBody().write(bytes);
      exchange.close();
    });
    server.start();
    url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
  }

  private Answer get() throws Exception {
    return call(a -> client.get(url, null, a));
  }

  @Test public void getSendsQueryAndGlobalParams() throws Exception {
    ParamsRegistry.getInstance().addProvider(() -> Map.of("App-Key", "app-key"));
    assertEquals("ok", call(a -> client.get(url, Map.of("id", 7), a)).result.message);
    // id=7 should go into the query string, and the provider's App-Key should arrive as a header.
    assertEquals("GET /api?id=7 app-key", request + " " + headers.getFirst("App-Key"));
  }

  @Test public void postFormAndJson() throws Exception {
    call(a -> client.postForm(url, null, Map.of("name", "a b"), a));
    // Form encoding should turn the space into +.
    assertEquals("application/x-www-form-urlencoded name=a+b", headers.getFirst("Content-Type") + " " + body);
    call(a -> client.postJson(url, Map.of("name", "a b"), a));
    assertEquals("a b", new JSONObject(body).getString("name"));
  }

  @Test public void failures() throws Exception {
    status = 503;
    // A 503 status should come back as code 503.
    assertEquals(503, (int) get().code);
    status = 200;
    answer = "";
    // An empty 200 reply should report 566, and unparseable text should report 477.
    assertEquals(566, (int) get().code);
    answer = "not json";
    assertEquals(477, (int) get().code);
    server.stop(0);
    // With the server stopped the connection fails, and the client should report 555.
    assertEquals(555, (int) get().code);
  }

  @Test public void failingCodesAndLoginExpiry() throws Exception {
    answer = "{\"code\":500,\"message\":\"down\"}";
    // A reply whose own code is 500 should fail with its message and dispatch no event.
    assertEquals("down", get().error);
    assertTrue(events.isEmpty());
    answer = "{\"code\":401,\"message\":\"expired\"}";
    Answer expired = get();
    // A 401 reply should fail with that code and message and dispatch event 4001.
    assertEquals("401 expired [4001]", expired.code + " " + expired.error + " " + events);
  }

  @Test public void postEncrypted() throws Exception {
    // The client is expected to use this key, derived from the ANDROID_ID that TestHost sets.
    String key = KeyDeriver.derive("device-1", 16);
    answer = CryptoUtil.encrypt("{\"code\":200,\"message\":\"secret\"}", key);
    assertEquals("secret", call(a -> client.postEncrypted(url, Map.of("id", 7), a)).result.message);
    // The encrypted request should carry an Ed-Version header.
    assertTrue(headers.containsKey("Ed-Version"));
    // The request body should decrypt with the same key to JSON holding id 7.
    assertEquals(7, new JSONObject(CryptoUtil.decrypt(body, key)).getInt("id"));
  }
}

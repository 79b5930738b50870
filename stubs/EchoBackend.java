/*
 * Stand-in for the backend server: it answers each request with code 200 and a message that tells what it
 * received: method, path with query, the headers the library added, the body.
 */
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class EchoBackend {
  private static final Set<String> SENT_BY_JAVA = Set.of("Host", "User-agent", "Accept", "Connection", "Content-length");

  public static HttpServer start() throws IOException {
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      Map<String, List<String>> added = new TreeMap<>(exchange.getRequestHeaders());
      added.keySet().removeAll(SENT_BY_JAVA);
      String message = exchange.getRequestMethod() + " " + exchange.getRequestURI() + " headers " + added
          + " body " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
      byte[] answer = new Gson().toJson(Map.of("code", 200, "message", message)).getBytes();
      exchange.sendResponseHeaders(200, answer.length);
      exchange.getResponseBody().write(answer);
      exchange.close();
    });
    server.start();
    return server;
  }
}

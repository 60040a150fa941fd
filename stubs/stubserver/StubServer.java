/*
 * Stand-in for the app's servers (api.langapp.example, api.app.example, api.vendor.example) and
 * for its content partners' sites (SiteRoutes, pages from stubs/data/sites.json): one small HTTPS
 * server on the JDK's com.sun.net.httpserver, started in-process by the start command and by the
 * tests. Settings, not code, point the app at it: -Djdk.net.hosts.file maps those names
 * to 127.0.0.1 and -Djavax.net.ssl.trustStore trusts the certificate that build/prepare.sh makes.
 * It answers from what it is sent and from the data files in stubs/data/.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
  /** One answer: a status code and a body (JSON text unless a type is given, or empty for none). */
  public static final class Reply {
    final int status;
    final String body;
    final String type;

    public Reply(int status, String body) {
      this(status, body, "application/json; charset=utf-8");
    }

    public Reply(int status, String body, String type) {
      this.status = status;
      this.body = body;
      this.type = type;
    }
  }

  /** What a route gets: the request and the groups of its path pattern. */
  public static final class Call {
    public final String method;
    public final String host;
    public final Matcher path;
    public final Map<String, String> query;
    public final String body;
    public final String authorization;

    Call(String method, String host, Matcher path, Map<String, String> query, String body,
        String authorization) {
      this.method = method;
      this.host = host;
      this.path = path;
      this.query = query;
      this.body = body;
      this.authorization = authorization;
    }
  }

  interface Route {
    Reply answer(Call call) throws IOException;
  }

  private static final Gson GSON = new Gson();
  private static final Map<Pattern, Route> ROUTES = new LinkedHashMap<>();
  private static HttpsServer server;
  /** Every request path the server has answered, newest last; tests read it. */
  public static final List<String> REQUESTS = new ArrayList<>();

  static {
    ROUTES.put(Pattern.compile("GET api\\.langapp\\.example/v4/contentPartner/(\\d+)/"),
        call -> partner("id", call.path.group(1)));
    ROUTES.put(Pattern.compile("GET api\\.app\\.example/v4/contentPartner/findByCode/([^/]+)"),
        call -> partner("code", call.path.group(1)));
    AccountRoutes.register(ROUTES);
    VideoRoutes.register(ROUTES);
    PromotionRoutes.register(ROUTES);
    SiteRoutes.register(ROUTES);
  }

  private StubServer() {}

  /** Starts the server once; later calls do nothing. */
  public static synchronized void start() throws Exception {
    if (server != null) {
      return;
    }
    char[] password = "changeit".toCharArray();
    KeyStore keyStore = KeyStore.getInstance("JKS");
    try (InputStream in = new FileInputStream("target/server/keystore.jks")) {
      keyStore.load(in, password);
    }
    KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    keys.init(keyStore, password);
    SSLContext ssl = SSLContext.getInstance("TLS");
    ssl.init(keys.getKeyManagers(), null, null);
    // it listens where the hosts file (-Djdk.net.hosts.file) puts the app's servers
    server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("api.langapp.example"), 443), 0);
    server.setHttpsConfigurator(new HttpsConfigurator(ssl));
    server.createContext("/", StubServer::handle);
    server.start();
  }

  private static void handle(HttpExchange exchange) throws IOException {
    String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
    String path = exchange.getRequestURI().getRawPath();
    String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    Reply reply = new Reply(404, "");
    synchronized (StubServer.class) {
      REQUESTS.add(exchange.getRequestMethod() + " " + host + path);
    }
    for (Map.Entry<Pattern, Route> route : ROUTES.entrySet()) {
      Matcher matcher = route.getKey().matcher(exchange.getRequestMethod() + " " + host + path);
      if (matcher.matches()) {
        Call call = new Call(exchange.getRequestMethod(), host, matcher,
            query(exchange.getRequestURI().getRawQuery()), body,
            exchange.getRequestHeaders().getFirst("Authorization"));
        synchronized (StubServer.class) {
          reply = route.getValue().answer(call);
        }
        break;
      }
    }
    byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", reply.type);
    exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  static Map<String, String> query(String raw) {
    Map<String, String> result = new LinkedHashMap<>();
    if (raw == null) {
      return result;
    }
    for (String pair : raw.split("&")) {
      int eq = pair.indexOf('=');
      String key = eq < 0 ? pair : pair.substring(0, eq);
      String value = eq < 0 ? "" : pair.substring(eq + 1);
      result.put(decode(key), decode(value));
    }
    return result;
  }

  static String decode(String text) {
    return java.net.URLDecoder.decode(text, StandardCharsets.UTF_8);
  }

  static JsonElement data(String name) throws IOException {
    Path file = Paths.get("stubs", "data", name);
    return JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
  }

  /** A content partner by its id or its code, without the code, or the server's not-found text. */
  private static Reply partner(String field, String value) throws IOException {
    String wanted = decode(value);
    for (JsonElement element : (JsonArray) data("content_partners.json")) {
      JsonObject partner = element.getAsJsonObject().deepCopy();
      if (partner.get(field).getAsString().equalsIgnoreCase(wanted)) {
        partner.remove("code");
        return new Reply(200, GSON.toJson(partner));
      }
    }
    return new Reply(404, GSON.toJson("Content partner not found"));
  }
}

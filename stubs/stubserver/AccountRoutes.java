/* Part of the stand-in for the app's servers (see StubServer.java). */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The account API on api.langapp.example/v4/account: accounts are kept in memory, starting from
 * stubs/data/accounts.json and then as the app registers, edits and deletes them. Every call on an
 * account checks the Basic-auth credentials sent with it.
 */
public final class AccountRoutes {
  private static final Gson GSON = new Gson();
  /** The fields a GET of an account answers with. */
  private static final String[] PUBLIC_FIELDS =
      {"id", "email", "firstName", "lastName", "birthday", "gender", "didAlias"};
  /** Fields a registration or an update may set. */
  private static final String[] PROFILE_FIELDS =
      {"firstName", "lastName", "birthday", "gender", "locale", "language", "learnLanguage"};
  /** Accounts by lower-case e-mail, each with its password. */
  private static Map<String, JsonObject> accounts;
  private static int lastId;
  /** E-mail addresses a new password was asked for, in order. */
  private static final java.util.List<String> PASSWORD_REQUESTS = new java.util.ArrayList<>();

  private AccountRoutes() {}

  static void register(Map<Pattern, StubServer.Route> routes) {
    String base = "api\\.langapp\\.example/v4/account/";
    routes.put(Pattern.compile("GET " + base + "requestNewPassword/([^/]+)/"),
        call -> requestNewPassword(call.path.group(1)));
    routes.put(Pattern.compile("POST " + base), AccountRoutes::create);
    routes.put(Pattern.compile("(GET|PATCH|DELETE) " + base + "([^/]+)/"),
        call -> onAccount(call, decodePath(call.path.group(2))));
  }

  /** What the server holds for an address (with its password), or null; tests read it. */
  public static JsonObject stored(String email) throws IOException {
    synchronized (StubServer.class) {
      JsonObject account = accounts().get(email.toLowerCase(Locale.ROOT));
      return account == null ? null : account.deepCopy();
    }
  }

  /** The addresses a new password was asked for, oldest first; tests read it. */
  public static java.util.List<String> passwordRequests() {
    synchronized (StubServer.class) {
      return new java.util.ArrayList<>(PASSWORD_REQUESTS);
    }
  }

  private static Map<String, JsonObject> accounts() throws IOException {
    if (accounts == null) {
      accounts = new LinkedHashMap<>();
      for (JsonElement element : StubServer.data("accounts.json").getAsJsonArray()) {
        JsonObject account = element.getAsJsonObject().deepCopy();
        lastId = Math.max(lastId, account.get("id").getAsInt());
        accounts.put(account.get("email").getAsString().toLowerCase(Locale.ROOT), account);
      }
    }
    return accounts;
  }

  private static StubServer.Reply create(StubServer.Call call) throws IOException {
    JsonObject sent = parse(call.body);
    String email = text(sent, "email");
    String password = text(sent, "password");
    if (email.isEmpty() || password.isEmpty()) {
      return new StubServer.Reply(400, "{\"error\":\"email and password are required\"}");
    }
    if (accounts().containsKey(email.toLowerCase(Locale.ROOT))) {
      return new StubServer.Reply(400, "{\"error\":\"email already in use\"}");
    }
    JsonObject account = new JsonObject();
    account.addProperty("id", ++lastId);
    account.addProperty("email", email);
    account.addProperty("password", password);
    for (String field : PROFILE_FIELDS) {
      account.addProperty(field, text(sent, field));
    }
    account.addProperty("didAlias", false);
    accounts().put(email.toLowerCase(Locale.ROOT), account);
    return new StubServer.Reply(201, GSON.toJson(visible(account)));
  }

  private static StubServer.Reply onAccount(StubServer.Call call, String email) throws IOException {
    JsonObject account = accounts().get(email.toLowerCase(Locale.ROOT));
    String[] credentials = credentials(call.authorization);
    JsonObject caller = credentials == null ? null
        : accounts().get(credentials[0].toLowerCase(Locale.ROOT));
    if (caller == null || !caller.get("password").getAsString().equals(credentials[1])) {
      return new StubServer.Reply(401, "{\"message\":\"Invalid credentials.\"}");
    }
    if (caller != account) {
      return new StubServer.Reply(403, "{\"message\":\"Forbidden\"}");
    }
    switch (call.method) {
      case "GET":
        return new StubServer.Reply(200, GSON.toJson(visible(account)));
      case "DELETE":
        accounts().remove(email.toLowerCase(Locale.ROOT));
        JsonObject gone = new JsonObject();
        gone.add("id", account.get("id"));
        return new StubServer.Reply(200, GSON.toJson(gone));
      default:
        return update(account, parse(call.body));
    }
  }

  private static StubServer.Reply update(JsonObject account, JsonObject sent) throws IOException {
    String newEmail = text(sent, "newEmail");
    if (!newEmail.isEmpty() && !newEmail.equalsIgnoreCase(account.get("email").getAsString())) {
      if (accounts().containsKey(newEmail.toLowerCase(Locale.ROOT))) {
        return new StubServer.Reply(400, "{\"error\":\"email already in use\"}");
      }
      accounts().remove(account.get("email").getAsString().toLowerCase(Locale.ROOT));
      account.addProperty("email", newEmail);
      accounts().put(newEmail.toLowerCase(Locale.ROOT), account);
    }
    if (!text(sent, "password").isEmpty()) {
      account.addProperty("password", text(sent, "password"));
    }
    for (String field : PROFILE_FIELDS) {
      if (sent.has(field)) {
        account.addProperty(field, text(sent, field));
      }
    }
    if (sent.has("didAlias")) {
      account.addProperty("didAlias", sent.get("didAlias").getAsBoolean());
    }
    return new StubServer.Reply(200, GSON.toJson(visible(account)));
  }

  /** A known address gets the reset mail; an unknown one the API's "user does not exist" error. */
  private static StubServer.Reply requestNewPassword(String rawEmail) throws IOException {
    String email = decodePath(rawEmail);
    if (!accounts().containsKey(email.toLowerCase(Locale.ROOT))) {
      return new StubServer.Reply(200,
          "{\"Error\":{\"Code\":102,\"Message\":\"User does not exist\"}}");
    }
    PASSWORD_REQUESTS.add(email);
    JsonObject answer = new JsonObject();
    answer.addProperty("email", email);
    answer.addProperty("message", "A link to reset the password has been sent");
    return new StubServer.Reply(200, GSON.toJson(answer));
  }

  private static JsonObject visible(JsonObject account) {
    JsonObject shown = new JsonObject();
    for (String field : PUBLIC_FIELDS) {
      shown.add(field, account.get(field));
    }
    return shown;
  }

  /** {user, password} from "Basic base64(user:password)", or null. */
  private static String[] credentials(String authorization) {
    if (authorization == null || !authorization.startsWith("Basic ")) {
      return null;
    }
    try {
      String pair = new String(Base64.getDecoder().decode(authorization.substring(6).trim()),
          StandardCharsets.UTF_8);
      int colon = pair.indexOf(':');
      return colon < 0 ? null : new String[] {pair.substring(0, colon), pair.substring(colon + 1)};
    } catch (IllegalArgumentException e) {
      return null;
    }
  }

  private static JsonObject parse(String body) {
    try {
      JsonElement element = JsonParser.parseString(body);
      return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    } catch (JsonSyntaxException e) {
      return new JsonObject();
    }
  }

  private static String text(JsonObject object, String field) {
    JsonElement value = object.get(field);
    return value == null || value.isJsonNull() ? "" : value.getAsString();
  }

  /** Percent-decodes a path segment; a '+' in a path is a plus, not a space. */
  private static String decodePath(String segment) {
    return URLDecoder.decode(segment.replace("+", "%2B"), StandardCharsets.UTF_8);
  }
}

/* Part of the stand-in for the app's servers (see StubServer.java). */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

final class PromotionRoutes {
  private PromotionRoutes() {}

  private static final Gson GSON = new Gson();
  private static final SecureRandom RANDOM = new SecureRandom();
  /** Codes accepted since the server started: each promotion code is good once. */
  private static final Set<String> USED = new HashSet<>();

  static void register(Map<Pattern, StubServer.Route> routes) {
    routes.put(Pattern.compile("GET api\\.langapp\\.example/v4/promotionCode/verify/([^/]*)/"),
        call -> verify(StubServer.decode(call.path.group(1))));
    routes.put(Pattern.compile("GET api\\.vendor\\.example/v4/web/generate"), call -> generate());
  }

  /**
   * A code from promotion_codes.json answers what it unlocks ("export" or "webbrowser") the first
   * time and "Promotion code is used" after that (or when the file marks it used); any other code
   * is not found.
   */
  private static StubServer.Reply verify(String code) throws java.io.IOException {
    for (JsonElement element : (JsonArray) StubServer.data("promotion_codes.json")) {
      JsonObject entry = element.getAsJsonObject();
      if (!entry.get("code").getAsString().equals(code)) {
        continue;
      }
      boolean used = entry.has("used") && entry.get("used").getAsBoolean();
      if (used || !USED.add(code)) {
        return new StubServer.Reply(200, GSON.toJson("Promotion code is used"));
      }
      return new StubServer.Reply(200, GSON.toJson(entry.get("unlocks").getAsString()));
    }
    return new StubServer.Reply(404, GSON.toJson("Promotion code not found"));
  }

  /** A new eight-digit computer code, good for ten minutes. */
  private static StubServer.Reply generate() {
    JsonObject answer = new JsonObject();
    answer.addProperty("code", String.format("%08d", RANDOM.nextInt(100_000_000)));
    answer.addProperty("expiredTime", Instant.now().plus(10, ChronoUnit.MINUTES).truncatedTo(ChronoUnit.SECONDS).toString());
    return new StubServer.Reply(200, GSON.toJson(answer));
  }
}

/* Part of the stand-in for the app's servers (see StubServer.java). */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The content partners' sites (the hosts of content_partners.json's homepages and bookmarks), whose
 * pages the WEB tab's site grid fetches for their titles: an address that sites.json lists answers
 * a small HTML page with its title; any other page is not found. Registered last, it takes every
 * request no other route matched.
 */
final class SiteRoutes {
  private SiteRoutes() {}

  static void register(Map<Pattern, StubServer.Route> routes) {
    routes.put(Pattern.compile("GET [^/]+(/.*)"), SiteRoutes::page);
  }

  private static StubServer.Reply page(StubServer.Call call) throws IOException {
    JsonElement title = ((JsonObject) StubServer.data("sites.json")).get("https://" + call.host + call.path.group(1));
    if (title == null) {
      return new StubServer.Reply(404, "");
    }
    String text = title.getAsString().replace("&", "&amp;").replace("<", "&lt;");
    return new StubServer.Reply(200, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + text
        + "</title></head><body><h1>" + text + "</h1></body></html>", "text/html; charset=utf-8");
  }
}

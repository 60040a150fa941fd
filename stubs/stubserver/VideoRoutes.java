/* Part of the stand-in for the app's servers (see StubServer.java). */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The channel server (GlobalSettings.channelServerUrl): home sections, topic searches, channel and
 * teacher channel lists, a channel's videos and videos by id, all filtered, sorted and paged from
 * the data set in stubs/data/ (videos.json, channels.json, sections.json) by the query the app sends.
 */
final class VideoRoutes {
  private static final Gson GSON = new Gson();
  private static final String BASE = "GET api\\.langapp\\.example/v4/watch";
  private static final int DEFAULT_RESULTS_PER_PAGE = 16;
  private static final int SECTION_VIDEOS = 10;

  private VideoRoutes() {}

  static void register(Map<Pattern, StubServer.Route> routes) {
    routes.put(Pattern.compile(BASE + "/sections/?"), VideoRoutes::sections);
    // "Media": videos of every channel, by topic or words.
    routes.put(Pattern.compile(BASE + "/(?:search)?"), call -> page(call, videos(call, null)));
    routes.put(Pattern.compile(BASE + "/videos(?:/musicVideos)?/(?:search)?"),
        call -> page(call, videos(call, null)));
    routes.put(Pattern.compile(BASE + "/channels/teachers/(?:search)?"),
        call -> page(call, channels(call, "TeacherChannel")));
    routes.put(Pattern.compile(BASE + "/channels/(?:search)?"),
        call -> page(call, channels(call, call.query.containsKey("assetIds") ? null : "Channel")));
    routes.put(Pattern.compile(BASE + "/channels/([^/]+)/(?:search)?"),
        call -> page(call, videos(call, call.path.group(1))));
  }

  /** The home rows for the learner's language, each with the first videos its rule selects. */
  private static StubServer.Reply sections(StubServer.Call call) throws IOException {
    String language = language(call);
    JsonArray result = new JsonArray();
    for (JsonElement element : (JsonArray) StubServer.data("sections.json")) {
      JsonObject section = element.getAsJsonObject();
      if (!section.get("language").getAsString().equals(language)) {
        continue;
      }
      List<JsonObject> videos = new ArrayList<>();
      String type = section.get("type").getAsString();
      String value = section.get("value").getAsString();
      for (JsonObject video : allVideos()) {
        boolean take = video.get("language").getAsString().equals(language)
            && ("category".equals(type) && value.equals(video.get("category").getAsString())
                || "searchWord".equals(type) && matches(video, value)
                || "channel".equals(type) && value.equals(video.get("channelId").getAsString()));
        if (take && videos.size() < SECTION_VIDEOS) {
          videos.add(video);
        }
      }
      JsonObject out = new JsonObject();
      out.addProperty("name", section.get("name").getAsString());
      out.addProperty("type", type);
      out.addProperty("value", value);
      JsonArray list = new JsonArray();
      videos.forEach(list::add);
      out.add("videos", list);
      result.add(out);
    }
    return new StubServer.Reply(200, GSON.toJson(result));
  }

  /** Videos for the query: ids, channel, category, child category, words; then sorted. */
  private static List<JsonObject> videos(StubServer.Call call, String channelId) throws IOException {
    Map<String, String> q = call.query;
    List<String> ids = q.containsKey("ids") ? Arrays.asList(q.get("ids").split(",")) : null;
    String language = language(call);
    List<JsonObject> result = new ArrayList<>();
    for (JsonObject video : allVideos()) {
      if (ids != null) {
        if (ids.contains(video.get("id").getAsString())) {
          result.add(video);
        }
        continue;
      }
      if (!video.get("language").getAsString().equals(language)
          || channelId != null && !channelId.equals(video.get("channelId").getAsString())
          || q.containsKey("category") && !q.get("category").equals(video.get("category").getAsString())
          || q.containsKey("childCategory")
              && !q.get("childCategory").equals(video.get("childCategory").getAsString())
          || q.containsKey("q") && !matches(video, q.get("q"))) {
        continue;
      }
      result.add(video);
    }
    // A search (words given) that names no order comes newest first, as its page shows (Date).
    boolean newestFirst = q.containsKey("q") && !q.containsKey("orderCriteria");
    sort(result, newestFirst ? "datePublished" : q.get("orderCriteria"), q.get("sortDirection"));
    return result;
  }

  /** Channels of one type (or any type for assetIds), by ids, category, region and words. */
  private static List<JsonObject> channels(StubServer.Call call, String assetType) throws IOException {
    Map<String, String> q = call.query;
    List<String> ids = q.containsKey("assetIds") ? Arrays.asList(q.get("assetIds").split(",")) : null;
    String language = language(call);
    List<JsonObject> videos = allVideos();
    List<JsonObject> result = new ArrayList<>();
    for (JsonElement element : (JsonArray) StubServer.data("channels.json")) {
      JsonObject channel = element.getAsJsonObject();
      String id = channel.get("id").getAsString();
      if (ids != null ? !ids.contains(id)
          : !channel.get("assetType").getAsString().equals(assetType)
              || !channel.get("language").getAsString().equals(language)
              || q.containsKey("category") && !q.get("category").equals(channel.get("category").getAsString())
              || q.containsKey("childCategory")
                  && !q.get("childCategory").equals(channel.get("childCategory").getAsString())
              || q.containsKey("regionCodes")
                  && !Arrays.asList(q.get("regionCodes").split(",")).contains(channel.get("regionCode").getAsString())
              || q.containsKey("q") && !matches(channel, q.get("q"))) {
        continue;
      }
      channel.addProperty("videoCount",
          videos.stream().filter(v -> id.equals(v.get("channelId").getAsString())).count());
      result.add(channel);
    }
    return result;
  }

  /** One page of assets: page (from 0) and resultsPerPage from the query. */
  private static StubServer.Reply page(StubServer.Call call, List<JsonObject> assets) {
    int page = number(call.query.get("page"), 0);
    int perPage = number(call.query.get("resultsPerPage"), DEFAULT_RESULTS_PER_PAGE);
    JsonArray list = new JsonArray();
    for (int i = page * perPage; i < Math.min(assets.size(), (page + 1) * perPage); i++) {
      list.add(assets.get(i));
    }
    JsonObject out = new JsonObject();
    out.addProperty("page", page);
    out.add("assets", list);
    out.addProperty("resultsPerPage", perPage);
    out.addProperty("totalResults", assets.size());
    return new StubServer.Reply(200, GSON.toJson(out));
  }

  /** Every video as the app reads it, its channel joined in as "channels". */
  private static List<JsonObject> allVideos() throws IOException {
    JsonArray channels = (JsonArray) StubServer.data("channels.json");
    List<JsonObject> result = new ArrayList<>();
    for (JsonElement element : (JsonArray) StubServer.data("videos.json")) {
      JsonObject video = element.getAsJsonObject();
      JsonArray own = new JsonArray();
      for (JsonElement channel : channels) {
        if (channel.getAsJsonObject().get("id").getAsString().equals(video.get("channelId").getAsString())) {
          own.add(channel);
        }
      }
      video.add("channels", own);
      result.add(video);
    }
    return result;
  }

  private static void sort(List<JsonObject> videos, String criteria, String direction) {
    if (criteria == null) {
      return;
    }
    Comparator<JsonObject> order;
    switch (criteria) {
      case "viewCount":
      case "duration":
        order = Comparator.comparingLong(v -> v.get(criteria).getAsLong());
        break;
      case "datePublished":
        order = Comparator.comparing(v -> v.get("datePublished").getAsString());
        break;
      case "subtitles":
        order = Comparator.comparingInt(v -> v.getAsJsonArray("subtitles").size());
        break;
      default:
        return;
    }
    // Without a direction the newest, most viewed and most subtitled come first.
    boolean ascending = "ASC".equalsIgnoreCase(direction);
    videos.sort(ascending ? order : order.reversed());
  }

  /** Whether every word of the text is in the asset's title or description. */
  private static boolean matches(JsonObject asset, String text) {
    StringBuilder all = new StringBuilder();
    for (JsonElement data : asset.getAsJsonArray("localizedData")) {
      JsonObject localized = data.getAsJsonObject();
      all.append(' ').append(localized.get("title").getAsString())
          .append(' ').append(localized.get("description").getAsString());
    }
    String haystack = all.toString().toLowerCase(Locale.ROOT);
    for (String word : text.toLowerCase(Locale.ROOT).trim().split("\\s+")) {
      if (!haystack.contains(word)) {
        return false;
      }
    }
    return true;
  }

  /** The learner's language (Chinese variants as "zh"), as the app's common query names it. */
  private static String language(StubServer.Call call) {
    String language = call.query.getOrDefault("language", "");
    return language.startsWith("zh") ? "zh" : language;
  }

  private static int number(String text, int otherwise) {
    try {
      return text == null || text.isEmpty() ? otherwise : Integer.parseInt(text);
    } catch (NumberFormatException e) {
      return otherwise;
    }
  }
}

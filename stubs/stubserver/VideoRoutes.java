/* Part of the stand-in for the app's servers (see StubServer.java). */
package stubserver;

import java.util.Map;
import java.util.regex.Pattern;

final class VideoRoutes {
  private VideoRoutes() {}

  static void register(Map<Pattern, StubServer.Route> routes) {}
}

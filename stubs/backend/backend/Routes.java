/*
 * Stand-in for the app's backend (test sources only): the route table. JSON calls are looked up by
 * exact path (every app call is a POST; the method is not checked); raw handlers (OSS object upload,
 * file download) are asked in turn before the table. Each area registers its paths in its own class
 * (see Area and Backend.AREAS).
 */
package backend;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Routes {
    /** Answers one JSON call; the returned tree (an envelope from Reply, or a bare object) is sent as is. */
    public interface Handler {
        JsonElement handle(Call call) throws Exception;
    }

    /** Handles a non-JSON request itself and returns true, or returns false to pass it on. */
    public interface RawHandler {
        boolean handle(Call call, HttpExchange ex) throws IOException;
    }

    private final Map<String, Handler> handlers = new HashMap<>();
    final List<RawHandler> raw = new ArrayList<>();

    /** path as declared in the app's api interface; a missing leading slash is added, spaces trimmed */
    public void post(String path, Handler h) {
        String p = path.trim();
        if (!p.startsWith("/")) p = "/" + p;
        if (handlers.put(p, h) != null) throw new IllegalStateException("two handlers for " + p);
    }

    public void raw(RawHandler h) {
        raw.add(h);
    }

    Handler find(String path) {
        return handlers.get(path);
    }
}

/*
 * Stand-in for the app's backend (test sources only): one request as a handler sees it: path, the
 * query and form parameters (Retrofit @Query / @Field), the JSON body (@Body), the headers the app's
 * RxService adds (token, user_id, app_business, ...) and the session user found by the token.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Call {
    public final String method;
    /** decoded path, trimmed (one app path ends with a space) */
    public final String path;
    public final String query;
    /** query parameters, then form fields */
    public final Map<String, String> params = new LinkedHashMap<>();
    /** first value of each header, names in lower case */
    public final Map<String, String> headers = new LinkedHashMap<>();
    public final byte[] bytes;
    /** the body parsed as JSON, or JsonNull */
    public final JsonElement body;
    public final Store store;
    /** the user of the token header's session, or null */
    public final User user;

    private Call(HttpExchange ex, byte[] bytes, Store store) {
        this.method = ex.getRequestMethod();
        this.path = ex.getRequestURI().getPath().trim();
        this.query = ex.getRequestURI().getRawQuery();
        this.bytes = bytes;
        this.store = store;
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            if (!h.getValue().isEmpty()) headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        parseForm(query, params);
        String type = header("content-type");
        JsonElement parsed = JsonNull.INSTANCE;
        if (type != null && type.contains("application/x-www-form-urlencoded")) {
            parseForm(new String(bytes, StandardCharsets.UTF_8), params);
        } else if (bytes.length > 0) {
            try {
                parsed = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
            } catch (RuntimeException notJson) {
                parsed = JsonNull.INSTANCE;
            }
        }
        this.body = parsed == null ? JsonNull.INSTANCE : parsed;
        this.user = store.userByToken(header("token"));
    }

    static byte[] readBody(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            return in.readAllBytes();
        }
    }

    static Call of(HttpExchange ex, byte[] bytes, Store store) {
        return new Call(ex, bytes, store);
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    /** A parameter's value, or null when the app left it out (Retrofit drops null @Query values). */
    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String def) {
        String v = params.get(name);
        return v == null ? def : v;
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    public double doubleParam(String name, double def) {
        try {
            return Double.parseDouble(params.get(name).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** The JSON body as an object (empty when there is none). */
    public JsonObject json() {
        return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
    }

    /** A field of the JSON body as text, or null. */
    public String json(String field) {
        return Json.str(json(), field);
    }

    @Override
    public String toString() {
        return method + " " + path + (query == null ? "" : "?" + query);
    }
}

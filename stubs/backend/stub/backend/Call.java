/*
 * One request received by the backend stand-in: its action name, the parameters the app sent
 * (query string, form body or JSON body, all read as strings), the raw JSON body when there is
 * one, and the uid in the Authorization header, which says who asks.
 */
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class Call {

    public final String action;
    public final String method;
    public final String uid;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final JsonObject json;
    private final Backend backend;

    Call(Backend backend, String action, HttpExchange exchange) throws IOException {
        this.backend = backend;
        this.action = action;
        this.method = exchange.getRequestMethod();
        this.uid = exchange.getRequestHeaders().getFirst("Authorization");
        readForm(exchange.getRequestURI().getRawQuery());
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        JsonObject parsed = null;
        String trimmed = body.trim();
        if (trimmed.startsWith("{")) {
            parsed = JsonParser.parseString(trimmed).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : parsed.entrySet()) {
                JsonElement v = e.getValue();
                params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.isJsonNull() ? null : v.toString());
            }
        } else {
            readForm(body);
        }
        this.json = parsed;
    }

    private void readForm(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** A parameter, or null when the app did not send it. */
    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String orElse) {
        String v = params.get(name);
        return v == null ? orElse : v;
    }

    /** A required parameter: answers 400 when it is missing. */
    public String need(String name) {
        String v = params.get(name);
        if (v == null) {
            throw new Backend.Failure(400, "missing " + name);
        }
        return v;
    }

    /** The user whose uid is in the Authorization header, or null. */
    public JsonObject user() {
        return uid == null ? null : backend.store.first("users", u -> uid.equals(Store.str(u, "uid")));
    }

    /** The asking user: answers 401 when the uid is unknown. */
    public JsonObject me() {
        JsonObject u = user();
        if (u == null) {
            throw new Backend.Failure(401, "unknown user");
        }
        return u;
    }
}

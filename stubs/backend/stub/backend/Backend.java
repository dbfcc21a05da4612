/*
 * Stand-in for the app's backend server and the SMS OTP provider, which can't be reached here.
 * A small HTTP server on 127.0.0.1 that answers every `/apis/index/<action>` the app sends (on
 * whichever host the code names: AppController's setting sends them all here) and the OTP
 * provider's paths. It stores what the app sends in memory (Store) and computes each answer from
 * that store and the request, in the JSON shape the app's own parsing code reads. The actions are
 * registered by the area classes listed in the constructor. Tests and the start command start it
 * and point the app at it with pointApp().
 */
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class Backend implements AutoCloseable {

    /** One action of the backend: answers a call with a JSON tree, a Map/List, or a String. */
    public interface Action {
        Object handle(Call call) throws Exception;
    }

    /** Thrown by an action to answer with an HTTP error status. */
    public static class Failure extends RuntimeException {
        final int status;

        public Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    public static final Gson GSON = new Gson();

    public final Store store;
    private final Map<String, Action> actions = new HashMap<>();
    private final List<Call> calls = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;

    public Backend() {
        store = new Store(this);
        AccountActions.register(this);
        JobActions.register(this);
        ChatActions.register(this);
        FeedActions.register(this);
        EventActions.register(this);
        ProfileActions.register(this);
        CaseActions.register(this);
        PageActions.register(this);
    }

    public static Backend start() {
        Backend backend = new Backend();
        try {
            backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        backend.server.createContext("/", backend::serve);
        backend.server.setExecutor(Executors.newFixedThreadPool(4));
        backend.server.start();
        return backend;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Points the app's request queue (AppController) at this server. */
    public Backend pointApp() {
        System.setProperty("quaroza.backend", url());
        return this;
    }

    /** Registers an action under its name, or, for the OTP provider, under its path. */
    public void on(String action, Action handler) {
        actions.put(action, handler);
    }

    /** The calls received so far, oldest first. */
    public List<Call> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    /** The last call of an action, or null. */
    public Call lastCall(String action) {
        List<Call> all = calls();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).action.equals(action)) {
                return all.get(i);
            }
        }
        return null;
    }

    @Override
    public void close() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        String body;
        String type = "application/json";
        try {
            if (path.startsWith("/files/")) {
                byte[] data = store.file(path.substring("/files/".length()));
                if (data == null) {
                    throw new Failure(404, "no such file");
                }
                exchange.getResponseHeaders().add("Content-Type", "application/octet-stream");
                exchange.sendResponseHeaders(200, data.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(data);
                }
                return;
            }
            int at = path.indexOf("/apis/index/");
            String name = at >= 0 ? path.substring(at + "/apis/index/".length()) : path;
            Call call = new Call(this, name, exchange);
            calls.add(call);
            Action action = actions.get(name);
            if (action == null) {
                System.err.println("backend stand-in: no action " + name);
                throw new Failure(404, "unknown action " + name);
            }
            Object answer = action.handle(call);
            if (answer instanceof String) {
                body = (String) answer;
                type = "text/plain";
            } else if (answer instanceof JsonElement) {
                body = answer.toString();
            } else {
                body = GSON.toJson(answer);
            }
        } catch (Failure f) {
            status = f.status;
            JsonObject error = new JsonObject();
            error.addProperty("error", true);
            error.addProperty("message", f.getMessage());
            body = error.toString();
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = "{\"error\":true,\"message\":\"" + e + "\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Parses JSON text (used by actions for fields the app sends as JSON strings). */
    public static JsonElement parse(String text) {
        return JsonParser.parseString(text);
    }
}

/*
 * The backend stand-in's in-memory store: tables of JSON rows, each row with an "id", and the
 * files the app uploads (served back under /files/). Reference lists the app only reads are seeded
 * from stubs/backend/seed.json, and the pictures they name (banner ads) from stubs/backend/files.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

public class Store {

    private final Backend backend;
    private final Map<String, Map<String, JsonObject>> tables = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private long nextId = 1;

    Store(Backend backend) {
        this.backend = backend;
        seed();
    }

    private void seed() {
        Path seed = Paths.get("stubs", "backend", "seed.json");
        if (!Files.exists(seed)) {
            return;
        }
        try {
            JsonObject all = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> table : all.entrySet()) {
                for (JsonElement row : table.getValue().getAsJsonArray()) {
                    insert(table.getKey(), row.getAsJsonObject());
                }
            }
            try (DirectoryStream<Path> pictures = Files.newDirectoryStream(Paths.get("stubs", "backend", "files"))) {
                for (Path picture : pictures) {
                    files.put(picture.getFileName().toString(), Files.readAllBytes(picture));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private Map<String, JsonObject> table(String name) {
        return tables.computeIfAbsent(name, n -> new LinkedHashMap<>());
    }

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    /** Adds a row, giving it a new "id" unless it has one, and returns it. */
    public synchronized JsonObject insert(String table, JsonObject row) {
        if (!row.has("id")) {
            row.addProperty("id", newId());
        }
        table(table).put(str(row, "id"), row);
        return row;
    }

    public synchronized JsonObject get(String table, String id) {
        return id == null ? null : table(table).get(id);
    }

    public synchronized boolean delete(String table, String id) {
        return table(table).remove(id) != null;
    }

    public synchronized int deleteWhere(String table, Predicate<JsonObject> test) {
        List<String> ids = new ArrayList<>();
        for (JsonObject row : table(table).values()) {
            if (test.test(row)) {
                ids.add(str(row, "id"));
            }
        }
        ids.forEach(table(table)::remove);
        return ids.size();
    }

    /** The rows of a table, oldest first. */
    public synchronized List<JsonObject> all(String table) {
        return new ArrayList<>(table(table).values());
    }

    public synchronized List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : table(table).values()) {
            if (test.test(row)) {
                rows.add(row);
            }
        }
        return rows;
    }

    public synchronized JsonObject first(String table, Predicate<JsonObject> test) {
        for (JsonObject row : table(table).values()) {
            if (test.test(row)) {
                return row;
            }
        }
        return null;
    }

    /** Keeps an uploaded file and returns the URL it is served at. */
    public String saveFile(String name, byte[] data) {
        String key = newId() + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(key, data);
        return backend.url() + "/files/" + key;
    }

    byte[] file(String key) {
        return files.get(key);
    }

    /** A field as a string ("" when absent or null). */
    public static String str(JsonObject row, String field) {
        JsonElement v = row == null ? null : row.get(field);
        return v == null || v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    /** A copy of the row with only the given fields. */
    public static JsonObject pick(JsonObject row, String... fields) {
        JsonObject out = new JsonObject();
        for (String f : fields) {
            if (row.has(f)) {
                out.add(f, row.get(f));
            }
        }
        return out;
    }

    public static JsonArray array(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return out;
    }
}

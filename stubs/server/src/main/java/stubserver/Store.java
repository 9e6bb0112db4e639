// Replacement server (stubs/server, see its README): the data folder it keeps its state in, one JSON file a collection.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The server's state: one JSON array per collection, in {@code <dataDir>/<collection>.json}. A missing file is an
 * empty collection. Every file present is read at start; a collection is written back by {@link #save}.
 */
final class Store {
    static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    final Path dir;
    private final Map<String, JsonArray> collections = new HashMap<>();

    Store(Path dir) {
        this.dir = dir;
        try {
            Files.createDirectories(dir);
            try (var files = Files.list(dir)) {
                for (Path p : (Iterable<Path>) files::iterator) {
                    String name = p.getFileName().toString();
                    if (name.endsWith(".json")) {
                        collections.put(name.substring(0, name.length() - 5),
                                JsonParser.parseString(Files.readString(p, StandardCharsets.UTF_8)).getAsJsonArray());
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    JsonArray list(String collection) {
        return collections.computeIfAbsent(collection, k -> new JsonArray());
    }

    List<JsonObject> objects(String collection) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : list(collection)) {
            result.add(e.getAsJsonObject());
        }
        return result;
    }

    /** The first object of the collection whose key holds the value (compared as text, ignoring case). */
    JsonObject find(String collection, String key, Object value) {
        if (value == null) {
            return null;
        }
        for (JsonObject o : objects(collection)) {
            if (same(get(o, key), value)) {
                return o;
            }
        }
        return null;
    }

    /** Adds the object under a new numeric id (one more than the largest one held) and saves the collection. */
    long add(String collection, String idKey, JsonObject o) {
        long id = 0;
        for (JsonObject other : objects(collection)) {
            Long otherId = lng(get(other, idKey));
            id = Math.max(id, otherId == null ? 0 : otherId);
        }
        o.addProperty(idKey, ++id);
        list(collection).add(o);
        save(collection);
        return id;
    }

    /** When the collection's file was last written (ms since 1970), 0 when there is none. */
    long changed(String collection) {
        try {
            return Files.getLastModifiedTime(dir.resolve(collection + ".json")).toMillis();
        } catch (IOException e) {
            return 0;
        }
    }

    void save(String collection) {
        try {
            // Written beside the file and moved over it, so a reader never sees it half written.
            Path written = Files.writeString(dir.resolve(collection + ".json.tmp"), GSON.toJson(list(collection)), StandardCharsets.UTF_8);
            Files.move(written, dir.resolve(collection + ".json"), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---- case-insensitive access, as the .NET binder of the original services does ----

    static JsonElement get(JsonObject o, String key) {
        if (o == null) {
            return null;
        }
        JsonElement exact = o.get(key);
        if (exact != null) {
            return exact;
        }
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getKey().equalsIgnoreCase(key)) {
                return e.getValue();
            }
        }
        return null;
    }

    static String str(JsonElement e) {
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    static Long lng(JsonElement e) {
        return num(str(e));
    }

    static Long num(String s) {
        if (s == null || s.isBlank()) {
            return null;
        }
        try {
            return (long) Double.parseDouble(s.trim());
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    static boolean bool(JsonElement e) {
        String s = str(e);
        return s != null && (s.equalsIgnoreCase("true") || s.equals("1"));
    }

    static boolean same(JsonElement e, Object value) {
        String s = str(e);
        if (s == null || value == null) {
            return false;
        }
        Long a = lng(e);
        if (a != null && value instanceof Number) {
            return a == ((Number) value).longValue();
        }
        return s.equalsIgnoreCase(String.valueOf(value));
    }

    static boolean sameId(JsonElement a, JsonElement b) {
        Long x = lng(a);
        return x != null && Objects.equals(x, lng(b));
    }
}

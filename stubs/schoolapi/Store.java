/*
 * The API stand-in's memory: the seed (seed.json) and everything the app sends after it, so that
 * what one job writes the next one reads. Nothing is written to disk but uploads and the log.
 */
package schoolapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Store {

    public final JsonObject db;
    private final Map<String, Integer> tokens = new HashMap<>();
    /** Last SMS code sent to each phone number. */
    final Map<String, String> smsCodes = new HashMap<>();
    private int nextId = 1000;

    Store(JsonObject seed) {
        this.db = seed;
    }

    public JsonArray list(String name) {
        return SchoolApiServer.arr(db, name);
    }

    /** The first element of a list whose field equals the value, or null. */
    public JsonObject find(String list, String field, String value) {
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    public int newId() {
        return nextId++;
    }

    /** Signs a teacher in: a new token that the app then sends in every request's header. */
    String signIn(JsonObject teacher) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, teacher.get("id").getAsInt());
        return token;
    }

    void signOut(String token) {
        tokens.remove(token);
    }

    JsonObject teacherByToken(String token) {
        Integer id = tokens.get(token);
        return id == null ? null : find("teachers", "id", "" + id);
    }
}

package com.zd.kuntaibao.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The stand-in server's state: named tables of JSON rows, each row with a numeric "id".
 */
public class Db {

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();

    public void clear() {
        tables.clear();
    }

    /** Adds the rows of each array in seed to the table of the same name. */
    public void load(JsonObject seed) {
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) {
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    insert(e.getKey(), row.getAsJsonObject().deepCopy());
                }
            }
        }
    }

    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Stores row, giving it the next id when it has none; returns the row. */
    public JsonObject insert(String table, JsonObject row) {
        List<JsonObject> rows = table(table);
        if (!row.has("id")) {
            int max = 0;
            for (JsonObject r : rows) {
                max = Math.max(max, r.get("id").getAsInt());
            }
            row.addProperty("id", max + 1);
        }
        rows.add(row);
        return row;
    }

    public JsonObject byId(String table, int id) {
        for (JsonObject r : table(table)) {
            if (r.get("id").getAsInt() == id) {
                return r;
            }
        }
        return null;
    }

    /** The first row whose field has the given value (compared as text), or null. */
    public JsonObject find(String table, String field, Object value) {
        for (JsonObject r : table(table)) {
            if (r.has(field) && !r.get(field).isJsonNull() && r.get(field).getAsString().equals(String.valueOf(value))) {
                return r;
            }
        }
        return null;
    }

    public List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : table(table)) {
            if (test.test(r)) {
                out.add(r);
            }
        }
        return out;
    }

    public boolean delete(String table, int id) {
        return table(table).removeIf(r -> r.get("id").getAsInt() == id);
    }
}

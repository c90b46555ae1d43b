package com.zd.kuntaibao.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * JSON to and from objects with Gson.
 */
public class GsonUtil {

    private static final Gson gson = new Gson();
    private static final Gson mapGson = new GsonBuilder().setObjectToNumberStrategy(in -> {
        String number = in.nextString();
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException e) {
            return Double.parseDouble(number);
        }
    }).create();

    public static String GsonString(Object object) {
        return gson.toJson(object);
    }

    public static <T> T GsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /**
     * A JSON array as a list of cls; an empty list for null or empty text.
     */
    public static <T> List<T> jsonToList(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        if (json == null || json.isEmpty()) {
            return list;
        }
        for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
            list.add(gson.fromJson(element, cls));
        }
        return list;
    }

    public static <T> List<T> GsonToList(String json, Class<T> cls) {
        return jsonToList(json, cls);
    }

    /**
     * A JSON object as a map; whole numbers become Integers, other numbers Doubles.
     */
    public static Map<Object, Object> genMapFromString(String json) {
        return mapGson.fromJson(json, new TypeToken<Map<Object, Object>>() {
        }.getType());
    }
}

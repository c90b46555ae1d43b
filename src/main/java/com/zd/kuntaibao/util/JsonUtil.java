/*
 * Reads values from JSON text and objects with org.json. On a parse failure it prints the stack
 * trace and falls back to the raw input or to an empty or partial list rather than throwing.
 */
package com.zd.kuntaibao.util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
    /**
     * Returns the key's value as a string, or an empty string if the key is absent. If param is
     * not a JSON object, the input text itself comes back.
     */
    public static String getjsonitem(String param, String key) {
        try {
            JSONObject jsonObject = new JSONObject(param);
            return jsonObject.optString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return param;
    }

    public static List<String> getStringArray(JSONObject recsObj, String key) {
        List<String> str = new ArrayList<>();
        if (recsObj == null || key == null || "".equals(key)) {
            return str;
        }
        try {
            // Throws if the key is missing or not an array; the catch then returns whatever the
            // list holds, here still empty.
            JSONArray interests = recsObj.getJSONArray(key);
            String[] interestArray = null;
            if (interests != null) {
                interestArray = new String[interests.length()];
                for (int i = 0; i < interests.length(); i++) {

                    interestArray[i] = interests.getString(i);
                    str.add(interestArray[i]);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return str;
    }
}

/*
 * Converts between string maps and JSON object text, so that a map can be kept as one preference
 * value. For text values, stringify and parse undo each other, because both sides treat every
 * value as text.
 */
package com.vivo.unionsdk;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * String map to and from JSON text, for maps kept in preferences.
 */
public final class MapUtils {

    private MapUtils() {
    }

    // Returns a mutable map, or null for empty or unreadable text
    public static Map parse(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(text);
            HashMap<String, String> map = new HashMap<>();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, json.optString(key, null));
            }
            return map;
        } catch (JSONException e) {
            Logger.error("MapUtils", "parse failed: " + text, e);
            return null;
        }
    }

    public static String stringify(Map map) {
        if (map == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        for (Object entry : map.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            try {
                // Keys and values go in as text, so {"price" -> 6} is written as {"price":"6"}; a
                // null value is written as JSON null.
                json.put(String.valueOf(e.getKey()), e.getValue() == null ? JSONObject.NULL : String.valueOf(e.getValue()));
            } catch (JSONException ex) {
                // A failing entry is logged and skipped, and the rest of the map is still written.
                Logger.error("MapUtils", "stringify failed", ex);
            }
        }
        return json.toString();
    }
}

/*
 * Text helpers: one looks up user-facing strings among the app's resources, the other picks the
 * first parameter of a map by sorted key.
 */
package com.vivo.unionsdk;

import android.content.Context;

import com.vivo.unionsdk.common.SdkEnvironment;

import java.util.HashMap;
import java.util.TreeMap;

public final class StringUtils {

    private StringUtils() {
    }

    // User text by key: the app's string resource of that name, else the key itself
    public static String resolve(String key) {
        Context context = SdkEnvironment.getContext();
        if (context == null || key == null) {
            // Before SdkEnvironment.init the context is null, so keys come back untranslated.
            return key;
        }
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        // getIdentifier gives 0 when the app has no string of that name; a key such as "pay_tip"
        // is then returned as it is.
        return id != 0 ? context.getString(id) : key;
    }

    // {key, value} of the first entry in key order; empty when there is none
    public static String[] splitFirstEntry(HashMap params) {
        if (params == null || params.isEmpty()) {
            return new String[0];
        }
        // Keys are turned into text and sorted as strings: {"b"=2, "a"=1} gives {"a", "1"}, and
        // key 10 sorts before key 9.
        TreeMap<String, Object> sorted = new TreeMap<>();
        for (Object key : params.keySet()) {
            sorted.put(String.valueOf(key), params.get(key));
        }
        Object value = sorted.firstEntry().getValue();
        return new String[]{sorted.firstKey(), value == null ? null : String.valueOf(value)};
    }
}

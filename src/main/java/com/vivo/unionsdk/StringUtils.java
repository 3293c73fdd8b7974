package com.vivo.unionsdk;

import java.util.HashMap;
import java.util.TreeMap;

public final class StringUtils {

    private StringUtils() {
    }

    // {key, value} of the first entry in key order; empty when there is none
    public static String[] splitFirstEntry(HashMap params) {
        if (params == null || params.isEmpty()) {
            return new String[0];
        }
        TreeMap<String, Object> sorted = new TreeMap<>();
        for (Object key : params.keySet()) {
            sorted.put(String.valueOf(key), params.get(key));
        }
        Object value = sorted.firstEntry().getValue();
        return new String[]{sorted.firstKey(), value == null ? null : String.valueOf(value)};
    }
}

/*
 * Reads a boolean from text, using the default only when the text is missing.
 */
package com.vivo.unionsdk;

import android.text.TextUtils;

public final class CommonUtils {

    private CommonUtils() {
    }

    // Empty text keeps the default
    public static boolean parseBoolean(String value, boolean defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        return Boolean.parseBoolean(value.trim());
    }
}

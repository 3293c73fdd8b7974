package com.vivo.unionsdk;

import android.content.Context;

import com.vivo.unionsdk.common.SdkEnvironment;

/**
 * User text by key: the app's string resource of that name, else the key itself.
 */
public final class StringHelper {

    private StringHelper() {
    }

    public static String resolve(String key) {
        Context context = SdkEnvironment.getContext();
        if (context == null || key == null) {
            return key;
        }
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return id != 0 ? context.getString(id) : key;
    }
}

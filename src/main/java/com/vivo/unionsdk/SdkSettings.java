/*
 * Keeps the report uuid and the APK channel as two keys in one preferences file, through a
 * singleton bound to the application context.
 */
package com.vivo.unionsdk;

import android.content.Context;

import com.vivo.prefs.PrefsStore;

/**
 * Persistent settings of the union SDK: the report uuid and the channel read from the APK.
 */
public final class SdkSettings extends PrefsStore {
    private static final String KEY_UUID = "uuid";
    private static final String KEY_CHANNEL = "channel";
    private static SdkSettings instance;

    private SdkSettings(Context context) {
        open(context, "union_settings");
    }

    /**
     * The first call's context fixes the file for the whole process; contexts passed later are
     * ignored.
     */
    public static synchronized SdkSettings getInstance(Context context) {
        if (instance == null) {
            instance = new SdkSettings(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns null until saveUuid has stored a value.
     */
    public String getUuid() {
        return getString(KEY_UUID, null);
    }

    public void saveUuid(String uuid) {
        putString(KEY_UUID, uuid);
    }

    /**
     * Returns null until saveChannel has stored a value.
     */
    public String getChannel() {
        return getString(KEY_CHANNEL, null);
    }

    public void saveChannel(String channel) {
        putString(KEY_CHANNEL, channel);
    }
}

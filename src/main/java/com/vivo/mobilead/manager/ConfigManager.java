/*
 * Eager singleton whose private constructor makes it the only instance; all storage behaviour
 * comes from PrefsStore.
 */
package com.vivo.mobilead.manager;

import com.vivo.prefs.PrefsStore;

/** Local copy of the SDK's settings; opened by {@link VivoAdManager#init}. */
public final class ConfigManager extends PrefsStore {
    private static final ConfigManager INSTANCE = new ConfigManager();

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }
}

/*
 * Eager singleton with no state of its own; each call reads the refresh interval from
 * ConfigManager again, passing 30 seconds as the default.
 */
package com.vivo.mobilead.manager;

/** Ad settings read from {@link ConfigManager}. */
public final class AdConfigManager {
    private static final AdConfigManager INSTANCE = new AdConfigManager();
    static final String KEY_REFRESH_INTERVAL = "banner_refresh_interval";
    static final int DEFAULT_REFRESH_INTERVAL = 30;

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    /** Shortest banner refresh period, in seconds. */
    public int getRefreshInterval() {
        return ConfigManager.getInstance().getInt(KEY_REFRESH_INTERVAL, DEFAULT_REFRESH_INTERVAL);
    }
}

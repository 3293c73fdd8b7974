/*
 * Keeps one shared wrapper around a private SharedPreferences file that is opened from the ad
 * manager's context. It reads and writes string values, logs each write, and blanks one fixed
 * entry when cleared. The first getInstance call needs the manager to already hold a context.
 */
package com.vivo.mobilead.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.game.ads.StringDecryptor;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.util.VADLog;

public class PrefsCache {
    /**
     * Volatile so that threads taking the unlocked fast path in getInstance see a fully built
     * object.
     */
    private static volatile PrefsCache instance;
    private volatile Object lock = new Object();
    private SharedPreferences prefs;
    private String tag = StringDecryptor.decrypt("", "");

    private PrefsCache() {
        if (this.prefs == null) {
            synchronized (this.lock) {
                if (this.prefs == null) {
                    this.prefs = VivoAdManager.getInstance().getCtx().getSharedPreferences(StringDecryptor.decrypt("", ""), Context.MODE_PRIVATE);
                }
            }
        }
    }

    /**
     * Once the instance is set it returns without locking; otherwise it locks on the class and
     * checks again, so racing threads build only one instance.
     */
    public static PrefsCache getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (PrefsCache.class) {
            if (instance == null) {
                instance = new PrefsCache();
            }
        }
        return instance;
    }

    public final String getString(String key) {
        // An absent key gives an empty string, not null.
        return this.prefs.getString(key, "");
    }

    public final void putString(String key, String value) {
        // commit writes synchronously and blocks the caller until the value is stored, before the
        // log line runs.
        this.prefs.edit().putString(key, value).commit();
        VADLog.w(this.tag, new StringBuilder(StringDecryptor.decrypt("", "")).append(key).append(StringDecryptor.decrypt("", "")).toString());
    }

    public final void clearValue() {
        // It writes only when the entry is non-empty, so repeated calls cost no disk write or log.
        if (!TextUtils.isEmpty(this.prefs.getString(StringDecryptor.decrypt("", ""), ""))) {
            this.prefs.edit().putString(StringDecryptor.decrypt("", ""), "").commit();
            VADLog.w(this.tag, StringDecryptor.decrypt("", ""));
        }
    }
}

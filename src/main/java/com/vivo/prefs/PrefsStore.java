/*
 * Wraps one SharedPreferences file behind typed put and get methods, and open must run first
 * because it sets the prefs field that every other method reads. Each put creates its own editor
 * and hands it to finishEdit, which applies it asynchronously once open has run and commits it
 * synchronously otherwise. Getters check for a missing file and throw a RuntimeException instead
 * of returning the default.
 */
package com.vivo.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.game.ads.StringDecryptor;

public abstract class PrefsStore {
    private SharedPreferences prefs;
    /**
     * Set to true by open at the same moment prefs is assigned, so any editor obtained from prefs
     * reaches finishEdit with this flag true.
     */
    private boolean applyAsync = false;

    /**
     * A null editor is ignored. apply updates the in-memory map at once and writes to disk in the
     * background, while commit blocks and returns a success flag that is discarded here.
     */
    private void finishEdit(SharedPreferences.Editor editor) {
        // debug message is built but never logged
        StringDecryptor.decrypt("", "");
        new StringBuilder(StringDecryptor.decrypt("", "")).append(this.applyAsync);
        if (editor == null) {
            return;
        }
        if (this.applyAsync) {
            editor.apply();
            return;
        }
        editor.commit();
    }

    public final void open(Context context, String prefsName) {
        // A null or empty name is rejected before any file is opened, so prefs and applyAsync keep
        // their previous values.
        if (TextUtils.isEmpty(prefsName)) {
            throw new RuntimeException(StringDecryptor.decrypt("", ""));
        }
        this.applyAsync = true;
        // MODE_PRIVATE keeps the file readable only by this app.
        this.prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public final void putInt(String key, int value) {
        // Every put finishes its own editor, so several puts in a row become several separate
        // writes rather than one batch.
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putInt(key, value);
        finishEdit(edit);
    }

    public final void putString(String key, String value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putString(key, value);
        finishEdit(edit);
    }

    public final void putLong(String key, long value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putLong(key, value);
        finishEdit(edit);
    }

    public final void putBoolean(String key, boolean value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putBoolean(key, value);
        finishEdit(edit);
    }

    public final int getInt(String key, int defaultValue) {
        // Without a prior open the getter throws, with a bare Throwable as the cause, rather than
        // falling back to defaultValue.
        if (this.prefs != null) {
            return this.prefs.getInt(key, defaultValue);
        }
        throw new RuntimeException(StringDecryptor.decrypt("", ""),
                new Throwable());
    }

    public final boolean getBoolean(String key, boolean defaultValue) {
        if (this.prefs != null) {
            return this.prefs.getBoolean(key, defaultValue);
        }
        throw new RuntimeException(StringDecryptor.decrypt("", ""),
                new Throwable());
    }

    /**
     * No default parameter here: an absent key yields 0L.
     */
    public final long getLong(String key) {
        if (this.prefs != null) {
            return this.prefs.getLong(key, 0L);
        }
        throw new RuntimeException(StringDecryptor.decrypt("", ""),
                new Throwable());
    }

    public final String getString(String key, String defaultValue) {
        if (this.prefs != null) {
            return this.prefs.getString(key, defaultValue);
        }
        throw new RuntimeException(StringDecryptor.decrypt("", ""),
                new Throwable());
    }
}

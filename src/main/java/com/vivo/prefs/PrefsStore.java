package com.vivo.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.game.ads.StringDecryptor;

public abstract class PrefsStore {
    private SharedPreferences prefs;
    private boolean applyAsync = false;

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
        if (TextUtils.isEmpty(prefsName)) {
            throw new RuntimeException(StringDecryptor.decrypt("", ""));
        }
        this.applyAsync = true;
        this.prefs = context.getSharedPreferences(prefsName, 0);
    }

    public final void putInt(String str, int i) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putInt(str, i);
        finishEdit(edit);
    }

    public final void putString(String str, String str2) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putString(str, str2);
        finishEdit(edit);
    }

    public final void putLong(String str, long j) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putLong(str, j);
        finishEdit(edit);
    }

    public final void putBoolean(String str, boolean z) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putBoolean(str, z);
        finishEdit(edit);
    }

    public final int getInt(String str, int i) {
        if (this.prefs != null) {
            return this.prefs.getInt(str, i);
        }
        throw new RuntimeException(StringDecryptor.decrypt("", ""),
                new Throwable());
    }

    public final boolean getBoolean(String str, boolean z) {
        if (this.prefs != null) {
            return this.prefs.getBoolean(str, z);
        }
        throw new RuntimeException(StringDecryptor.decrypt("", ""),
                new Throwable());
    }

    public final long getLong(String str) {
        if (this.prefs != null) {
            return this.prefs.getLong(str, 0L);
        }
        throw new RuntimeException(StringDecryptor.decrypt("", ""),
                new Throwable());
    }

    public final String getString(String str, String str2) {
        if (this.prefs != null) {
            return this.prefs.getString(str, str2);
        }
        throw new RuntimeException(StringDecryptor.decrypt("", ""),
                new Throwable());
    }
}

package com.vivo.mobilead.util.identifier;

import android.database.ContentObserver;

import com.game.ads.StringDecryptor;

public final class IdObserver extends ContentObserver {
    private DeviceIdCache owner;

    private int type;
    private String key;

    public IdObserver(DeviceIdCache cache, int type, String key) {
        super(null);
        this.owner = cache;
        this.type = type;
        this.key = key;
    }

    @Override
    public final void onChange(boolean selfChange) {
        if (owner != null) {
            DeviceIdCache.requestValue(this.type, this.key);
        } else {
            StringDecryptor.decrypt("", "");
            StringDecryptor.decrypt("", "");
        }
    }

}

package com.vivo.mobilead.util.identifier;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.game.ads.StringDecryptor;

/**
 * Handler class executed in thread of HandlerThread.
 */
final class IdHandler extends Handler {
    IdHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 11) {
            int type = message.getData().getInt(StringDecryptor.decrypt("", ""));
            String key = message.getData().getString(StringDecryptor.decrypt("", ""));
            DeviceIdCache.pendingValue = DeviceIdCache.reader.queryValue(type, key);
            synchronized (DeviceIdCache.lock) {
                DeviceIdCache.lock.notify();
            }
        } else {
            StringDecryptor.decrypt("", "");
            StringDecryptor.decrypt("", "");
        }
    }
}

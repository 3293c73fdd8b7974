/*
 * Eager singleton filled once by init. The values are written later on a TaskExecutor thread, so a
 * getter called before that read finishes returns the empty fallback.
 */
package com.vivo.mobilead.manager;

import android.content.Context;

import com.vivo.mobilead.util.TaskExecutor;
import com.vivo.mobilead.util.identifier.DeviceIdCache;

/**
 * Device identifiers from the system's identifier provider ({@link DeviceIdCache}): type 0 is the device-wide id
 * (OAID), type 1 the id for this developer (VAID). Read once on a worker ({@code requestValue} blocks up to 2 s);
 * the getters return what was read, or "".
 */
public final class IdentifierManager {
    private static final IdentifierManager INSTANCE = new IdentifierManager();

    /**
     * volatile because the worker writes these fields and any thread may read them without a lock.
     */
    private volatile String oaid;
    private volatile String vaid;

    public static IdentifierManager getInstance() {
        return INSTANCE;
    }

    void init(Context context) {
        // Called on the caller's thread before the task is queued, so the cache exists by the time
        // the worker reads it.
        DeviceIdCache.getInstance(context);
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // When not supported, both fields stay null.
                if (DeviceIdCache.isSupported()) {
                    oaid = DeviceIdCache.getGlobalId();
                    vaid = DeviceIdCache.getKeyId();
                }
            }
        });
    }

    /** The device id used when the phone's own id can't be read: the device-wide OAID. */
    public String getDeviceId() {
        return getOaid();
    }

    public String getOaid() {
        return oaid == null ? "" : oaid;
    }

    public String getVaid() {
        return vaid == null ? "" : vaid;
    }
}

/*
 * Holds one eagerly created singleton whose Handler is bound to the main looper. Runnables posted
 * through getHandler therefore run on the UI thread, whichever thread posts them.
 */
package com.vivo.mobilead.util;

import android.os.Handler;
import android.os.Looper;

/** One handler on the main thread for the SDK's UI work. */
public final class HandlerManager {
    private static final HandlerManager INSTANCE = new HandlerManager();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static HandlerManager getInstance() {
        return INSTANCE;
    }

    public Handler getHandler() {
        return handler;
    }
}

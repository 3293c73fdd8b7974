/*
 * Base class for the ways of reaching the service. It holds the application context, app id, mode
 * and state listener, and queues reconnect attempts on the main looper. Subclasses report their
 * state through the listener, which disconnect clears.
 */
package com.vivo.unionsdk.callback;

import android.content.Context;
import android.os.Handler;

/**
 * A way to reach the service; reports its state to the listener (0 connected, 3 bind failed, 4 unavailable).
 */
public abstract class Connector {
    /**
     * The first attempt runs one second after the drop, and the retry follows at ten seconds.
     */
    static final long RECONNECT_DELAY_MS = 1000L;
    static final long RECONNECT_RETRY_DELAY_MS = 10000L;

    public interface StateListener {
        void onStateChanged(int state);
    }

    protected Context context;
    protected String appId;
    protected int mode;
    protected StateListener listener;

    public Connector(Context context, String appId, int mode, StateListener listener) {
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.mode = mode;
        this.listener = listener;
    }

    public abstract void connect();

    // A connector being replaced reports no more states
    public void disconnect() {
        this.listener = null;
    }

    // After the service died: reconnect soon, and once more later in case it was still restarting
    public void scheduleReconnect() {
        Handler handler = new Handler(context.getMainLooper());
        // Each call queues both runnables again, so two calls mean four attempts.
        handler.postDelayed(new ReconnectRunnable(this), RECONNECT_DELAY_MS);
        handler.postDelayed(new ReconnectRetryRunnable(this), RECONNECT_RETRY_DELAY_MS);
    }
}

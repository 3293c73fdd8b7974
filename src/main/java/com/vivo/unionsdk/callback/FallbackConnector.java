/*
 * Stands in for a real connection: connect only logs a warning and reports state 4.
 */
package com.vivo.unionsdk.callback;

import android.content.Context;

import com.vivo.unionsdk.Logger;

/**
 * Used when the service app is missing or too old for this mode: nothing to bind, reported as unavailable (state 4).
 */
public class FallbackConnector extends Connector {

    public FallbackConnector(Context context, String appId, int mode, StateListener listener) {
        super(context, appId, mode, listener);
    }

    @Override
    public void connect() {
        Logger.warn("FallbackConnector", "service app unavailable, mode " + this.mode);
        // After disconnect the listener is null, so no state is reported and only the log line
        // remains.
        if (this.listener != null) {
            this.listener.onStateChanged(4);
        }
    }
}

/*
 * Shares one connection state code across the process, starting at 1. The field is volatile, so a
 * state set from any thread is what the next getState returns.
 */
package com.vivo.unionsdk;

/**
 * Process-wide state of the service connection (0 connected, 1 initial, 2 connecting, 3 bind failed, 4 failed, 5 disabled).
 */
public final class StateHolder {
    private static final StateHolder INSTANCE = new StateHolder();
    private volatile int state = 1;

    private StateHolder() {
    }

    public static StateHolder getInstance() {
        return INSTANCE;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return this.state;
    }
}

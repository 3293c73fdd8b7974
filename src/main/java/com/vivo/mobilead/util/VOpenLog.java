/*
 * Has only an error level, which writes through VADLog.e with the same tag and message.
 */
package com.vivo.mobilead.util;

/**
 * The log that a host app's developer reads: what went wrong in its use of the SDK.
 */
public final class VOpenLog {

    private VOpenLog() {
    }

    public static void e(String tag, String msg) {
        VADLog.e(tag, msg);
    }
}

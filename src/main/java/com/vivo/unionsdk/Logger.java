/*
 * Wraps Android's Log, adding a tag prefix chosen by one process-wide mode. Debug lines pass only
 * while debugEnabled is set; every other level always logs.
 */
package com.vivo.unionsdk;

import android.util.Log;

/**
 * Log output of the union SDK; debug lines only when debugEnabled (set from the app's debuggable flag).
 */
public final class Logger {

    public enum Mode { LOCAL, REMOTE }

    /**
     * Public so that SdkEnvironment.init can set it from the app's debuggable flag; it stays false
     * until then.
     */
    public static boolean debugEnabled = false;
    private static Mode mode = Mode.LOCAL;

    private Logger() {
    }

    // Logs of the remote-service connection carry their own prefix
    public static void setMode(Mode newMode) {
        mode = newMode;
    }

    /**
     * Example: "SdkManager" becomes "UnionR.SdkManager" in REMOTE mode and "Union.SdkManager" in
     * LOCAL mode.
     */
    private static String tag(String tag) {
        return (mode == Mode.REMOTE ? "UnionR." : "Union.") + tag;
    }

    public static void debug(String tag, String msg) {
        if (debugEnabled) {
            // String.valueOf turns a null message into the text "null".
            Log.d(tag(tag), String.valueOf(msg));
        }
    }

    public static void debug(String tag, String msg, Throwable tr) {
        if (debugEnabled) {
            Log.d(tag(tag), String.valueOf(msg), tr);
        }
    }

    public static void info(String tag, String msg) {
        Log.i(tag(tag), String.valueOf(msg));
    }

    public static void info(String tag, String msg, Throwable tr) {
        Log.i(tag(tag), String.valueOf(msg), tr);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag(tag), String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag(tag), String.valueOf(msg));
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag(tag), String.valueOf(msg), tr);
    }
}

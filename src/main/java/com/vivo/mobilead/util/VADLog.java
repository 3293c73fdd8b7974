/*
 * Forwards each log level to the matching AdUtils logging method with the tag and message
 * unchanged, so whether and where messages appear is decided there.
 */
package com.vivo.mobilead.util;

import com.vivo.ad.dialog.AdUtils;

public final class VADLog {

    private VADLog() {
    }

    public static void d(String tag, String msg) {
        AdUtils.logDebug(tag, msg);
    }

    public static void i(String tag, String msg) {
        AdUtils.logInfo(tag, msg);
    }

    public static void w(String tag, String msg) {
        AdUtils.logWarn(tag, msg);
    }

    public static void v(String tag, String msg) {
        AdUtils.logVerbose(tag, msg);
    }

    public static void e(String tag, String msg) {
        AdUtils.logError(tag, msg);
    }

    /**
     * Same as e(tag, msg), but also hands the Throwable to AdUtils.logError.
     */
    public static void e(String tag, String msg, Throwable t) {
        AdUtils.logError(tag, msg, t);
    }
}

/*
 * Holds the process-wide quiet-mode flag; it is volatile, so any thread reads the latest value.
 */
package com.vivo.unionsdk;

/**
 * Quiet mode: the SDK neither launches the service's activity nor shows toasts.
 */
public final class PackageUtils {
    private static volatile boolean quietMode = false;

    private PackageUtils() {
    }

    public static boolean isQuietMode() {
        return quietMode;
    }

    /**
     * Package-private, so only code in this package, as SdkManager.init does, can set it.
     */
    static void setQuietMode(boolean quiet) {
        quietMode = quiet;
    }
}

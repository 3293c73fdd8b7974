/*
 * Gives reports the app's kind by reading the mode that SdkManager stored.
 */
package com.vivo.unionsdk;

import android.content.Context;

/**
 * The app's kind as reports carry it: the mode the SDK was started with for this app.
 */
public final class AppTypeHelper {

    private AppTypeHelper() {
    }

    /**
     * Before SdkManager.init runs, this returns 0, the default of the int field.
     */
    public static int getAppType(Context context, String packageName) {
        return SdkManager.getInstance().getMode();
    }
}

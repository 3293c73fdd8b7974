/*
 * Records the application context once and turns on debug logging when the app is debuggable.
 */
package com.vivo.unionsdk.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.vivo.unionsdk.Logger;

/**
 * One-time setup of the SDK's environment: the app context and debug logging for debuggable apps.
 */
public final class SdkEnvironment {
    private static Context appContext;

    private SdkEnvironment() {
    }

    public static synchronized void init(Context context) {
        // Only the first call counts; later calls change nothing, even with another context.
        if (appContext != null) {
            return;
        }
        appContext = context.getApplicationContext();
        Logger.debugEnabled = (appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Returns null until init has run; StringUtils.resolve then returns its keys unchanged.
     */
    public static Context getContext() {
        return appContext;
    }
}

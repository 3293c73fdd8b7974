/*
 * Registered for the whole application. It writes ForegroundMonitor's shared fields directly from
 * the main thread, where these callbacks arrive, and calls back into the monitor only from
 * onActivityStarted.
 */
package com.vivo.mobilead.monitor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Keeps the monitor's current activity and foreground state; tells it when the app comes back to the foreground. */
final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    private final ForegroundMonitor monitor;

    ActivityLifecycleListener(ForegroundMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        monitor.currentActivity = activity;
        // Only the first start after going to the background counts. A starts (notify); B starts
        // before A stops (no notify); A stops (current is B, no change); B stops (background); the
        // next start notifies again.
        if (!monitor.foreground) {
            monitor.foreground = true;
            monitor.startTime = System.currentTimeMillis();
            monitor.notifyForeground(activity.getClass().getName());
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        monitor.currentActivity = activity;
    }

    /** The app is in the background once the activity in front stops (another of its activities starts first). */
    @Override
    public void onActivityStopped(Activity activity) {
        if (monitor.currentActivity == activity) {
            monitor.foreground = false;
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared so the monitor does not hold a destroyed activity; NotifyForegroundTask returns
        // early when it finds null.
        if (monitor.currentActivity == activity) {
            monitor.currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}

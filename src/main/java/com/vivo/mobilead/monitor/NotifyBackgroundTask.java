/*
 * Adds or refreshes one pending entry, keyed by package name, under the lock shared with the other
 * monitor tasks.
 */
package com.vivo.mobilead.monitor;

import android.text.TextUtils;

/** Worker: the user left for the store to get {@code pkg}; remember it. */
final class NotifyBackgroundTask implements Runnable {
    private final ForegroundMonitor monitor;
    private final String pkg;

    NotifyBackgroundTask(ForegroundMonitor monitor, String pkg) {
        this.monitor = monitor;
        this.pkg = pkg;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(pkg)) {
            return;
        }
        synchronized (monitor.pending) {
            // A second call for the same package replaces its record and restarts its age from
            // now.
            monitor.pending.put(pkg, new PackageRecord(pkg, System.currentTimeMillis()));
        }
    }
}

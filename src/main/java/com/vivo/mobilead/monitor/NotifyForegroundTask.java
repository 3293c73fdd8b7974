/*
 * Collects installed packages while holding the pending lock, then calls enqueueRemoval for each
 * only after releasing it, since the removal task takes the same lock.
 */
package com.vivo.mobilead.monitor;

import com.vivo.ad.dialog.AdUtils;
import com.vivo.mobilead.util.VADLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Main thread, the app is back in front: drops pending apps older than the monitor's interval, and hands the ones
 * now installed to {@link ForegroundMonitor#enqueueRemoval} (the install broadcast may have been missed).
 */
final class NotifyForegroundTask implements Runnable {
    private final ForegroundMonitor monitor;
    private final String activity;

    NotifyForegroundTask(ForegroundMonitor monitor, String activity) {
        this.monitor = monitor;
        this.activity = activity;
    }

    @Override
    public void run() {
        // The activity may have been destroyed since this was posted; in that case nothing is
        // checked and stale entries remain until the next foreground.
        if (monitor.currentActivity == null) {
            return;
        }
        long now = System.currentTimeMillis();
        List<String> installed = new ArrayList<>();
        synchronized (monitor.pending) {
            Iterator<PackageRecord> it = monitor.pending.values().iterator();
            while (it.hasNext()) {
                PackageRecord record = it.next();
                // With an interval of 60000 ms, for example, a record stored 61000 ms ago is
                // removed here and never reported as installed.
                if (now - record.time > monitor.interval) {
                    it.remove();
                } else if (AdUtils.isPackageInstalled(monitor.currentActivity, record.packageName)) {
                    installed.add(record.packageName);
                }
            }
        }
        for (String pkg : installed) {
            VADLog.d("ForegroundMonitor", activity + ": installed " + monitor.getAppLabel(pkg));
            monitor.enqueueRemoval(pkg);
        }
    }
}

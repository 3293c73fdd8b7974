/*
 * Removal and the isEmpty check run under the same pending lock that the other monitor tasks take,
 * so both see one consistent map.
 */
package com.vivo.mobilead.monitor;

/** Worker: {@code pkg} is installed; forget it, and stop listening for installs when nothing is pending. */
final class EnqueueRemovalTask implements Runnable {
    private final ForegroundMonitor monitor;
    private final String pkg;

    EnqueueRemovalTask(ForegroundMonitor monitor, String pkg) {
        this.monitor = monitor;
        this.pkg = pkg;
    }

    @Override
    public void run() {
        boolean empty;
        synchronized (monitor.pending) {
            ForegroundMonitor.removePending(monitor, pkg);
            empty = monitor.pending.isEmpty();
        }
        if (empty) {
            // Called after the lock is released, so unregistering never happens while this task
            // holds pending.
            monitor.unregisterReceiver();
        }
    }
}

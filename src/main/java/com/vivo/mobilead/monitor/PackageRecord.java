/*
 * Immutable; time is the System.currentTimeMillis value taken when the entry was added, used to
 * age it out.
 */
package com.vivo.mobilead.monitor;

/** An app the user was sent to the store for, and when. */
final class PackageRecord {
    final String packageName;
    final long time;

    PackageRecord(String packageName, long time) {
        this.packageName = packageName;
        this.time = time;
    }
}

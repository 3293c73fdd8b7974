package com.vivo.mobilead.util;

/** Reporter slot of the install monitor (ForegroundMonitor.tracker); nothing in the tree sets or calls it. */
public final class Tracker {
}

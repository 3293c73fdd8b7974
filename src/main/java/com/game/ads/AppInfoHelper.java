/*
 * Reads app icons and this app's label through PackageManager, with a fallback icon available for
 * callers.
 */
package com.game.ads;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

public final class AppInfoHelper {

    private AppInfoHelper() {
    }

    public static Drawable getAppIcon(String packageName, Context context) {
        try {
            // Returns null rather than throwing when no package by that name is installed, and
            // callers can then use getDefaultIcon.
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static Drawable getDefaultIcon(Context context) {
        return context.getPackageManager().getDefaultActivityIcon();
    }

    public static CharSequence getAppName(Context context) {
        PackageManager pm = context.getPackageManager();
        // Passes the calling app's own ApplicationInfo, so the result is always this app's label
        // and never another package's.
        return pm.getApplicationLabel(context.getApplicationInfo());
    }
}

/*
 * Lazily created singleton that answers questions about the device and the host app on demand.
 * Each getter reads the system fresh at call time (package manager, location helper, battery
 * broadcast, display), and nothing is cached. Where the code checks, missing data comes back as
 * "", 0 or -1 rather than null.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.BatteryManager;
import android.os.Build;
import android.os.SystemClock;

import com.vivo.ad.dialog.AdUtils;
import com.vivo.ad.model.ScreenSize;
import com.vivo.mobilead.manager.DeviceManager;

/** Values about the host app and the device sent with every ad request. */
public final class DeviceInfoProvider {
    /**
     * volatile so that the double-checked creation in getInstance publishes a fully built object
     * to other threads.
     */
    private static volatile DeviceInfoProvider instance;

    private final Context context;

    private DeviceInfoProvider(Context context) {
        // Keeps the application context, so passing an Activity doesn't tie the singleton to it.
        this.context = context.getApplicationContext();
    }

    public static DeviceInfoProvider getInstance(Context context) {
        // Only the first call's context is used; once instance is set, later contexts are ignored.
        if (instance == null) {
            synchronized (DeviceInfoProvider.class) {
                if (instance == null) {
                    instance = new DeviceInfoProvider(context);
                }
            }
        }
        return instance;
    }

    public int getVersionCode() {
        return AdUtils.getVersionCode(context, context.getPackageName());
    }

    public String getVersionName() {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Version code of the store that installed the host app; -1 when unknown. */
    public int getStoreVersionCode() {
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // A null installer name gives -1 without calling AdUtils.
        return installer == null ? -1 : AdUtils.getVersionCode(context, installer);
    }

    /** "width*height" in pixels. */
    public String getScreenSize() {
        ScreenSize size = DeviceManager.getScreenSize(context);
        // A 1080 by 2400 screen gives "1080*2400".
        return size.getWidth() + "*" + size.getHeight();
    }

    public String getLatitude() {
        // Each of the three location getters asks LocationHelper separately; with no last location
        // they return "" or 0.
        Location location = LocationHelper.getInstance().getLastLocation();
        return location == null ? "" : String.valueOf(location.getLatitude());
    }

    public String getLongitude() {
        Location location = LocationHelper.getInstance().getLastLocation();
        return location == null ? "" : String.valueOf(location.getLongitude());
    }

    public long getLocationTime() {
        Location location = LocationHelper.getInstance().getLastLocation();
        return location == null ? 0 : location.getTime();
    }

    /** Charge in percent, or "" when the system sends no battery state. */
    public String getBatteryLevel() {
        // Registering a null receiver for the sticky battery broadcast only returns its last
        // intent, which may be null.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return "";
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Uses integer division of level * 100 by scale: level 45 and scale 100 give "45", level 2
        // and scale 3 give "66", and a missing extra or zero scale gives "".
        return level < 0 || scale <= 0 ? "" : String.valueOf(level * 100 / scale);
    }

    /** Wall-clock time of the last boot, in ms. */
    public long getBootTime() {
        // Now minus the time since boot, which counts deep sleep too; with now at 1,000,000 ms and
        // 400,000 ms since boot, this returns 600,000.
        return System.currentTimeMillis() - SystemClock.elapsedRealtime();
    }

    public float getScreenDensity() {
        // Scale factor of the app's display metrics, for example 3.0 on a 480 dpi screen.
        return context.getResources().getDisplayMetrics().density;
    }

    /** The system build's display id. */
    public String getSystemVersion() {
        return Build.DISPLAY;
    }
}

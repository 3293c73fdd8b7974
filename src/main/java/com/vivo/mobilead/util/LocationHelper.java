/*
 * Finds the freshest last-known fix across all enabled location providers and formats it as a
 * latitude,longitude string. getLocation is the public entry point and relies on getLastLocation
 * returning null when there is nothing to report.
 */
package com.vivo.mobilead.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.vivo.ad.dialog.AdUtils;

/** The last known location, read only when the host app holds a location permission. */
public final class LocationHelper {
    private static final LocationHelper INSTANCE = new LocationHelper();

    public static LocationHelper getInstance() {
        return INSTANCE;
    }

    Location getLastLocation() {
        Context context = AdUtils.getAppContext();
        // Either fine or coarse permission is enough. Only when both are missing does it return
        // null without touching LocationManager.
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : lm.getProviders(true)) {
            Location location = lm.getLastKnownLocation(provider);
            // Keeps the fix with the largest getTime, so a newer network fix beats an older GPS
            // one. Providers with no cached fix are skipped.
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    /** "latitude,longitude", or "" when unknown. */
    public String getLocation() {
        Location location = getLastLocation();
        // Example: latitude 31.2 and longitude 121.5 give "31.2,121.5".
        return location == null ? "" : location.getLatitude() + "," + location.getLongitude();
    }
}

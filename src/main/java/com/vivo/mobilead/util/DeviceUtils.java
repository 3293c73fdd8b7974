/*
 * Static device lookups used to build requests: a user-agent string, the URL-encoded device id,
 * ANDROID_ID, the system density and the Wi-Fi MAC address. Each returns its value directly, with
 * a built value or "" as the fallback where the code checks.
 */
package com.vivo.mobilead.util;

import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.vivo.ad.dialog.AdUtils;

import java.net.NetworkInterface;
import java.util.Collections;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** User-agent text of this device: the platform's http.agent, or one built from the build values. */
    public static String getClientInfo() {
        String agent = System.getProperty("http.agent");
        // An empty or missing http.agent falls back to a string built from the release, model and
        // build id.
        if (!TextUtils.isEmpty(agent)) {
            return agent;
        }
        return "Dalvik (Linux; U; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + " Build/" + Build.ID + ")";
    }

    /** The device id as a URL macro value. */
    public static String getDeviceParam() {
        // Uri.encode escapes reserved characters so the id can be placed into a URL.
        return Uri.encode(AdUtils.getUniqueId(AdUtils.getAppContext()));
    }

    public static String getAndroidId() {
        String id = Settings.Secure.getString(AdUtils.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null result from Settings becomes "".
        return id == null ? "" : id;
    }

    public static int getDensityDpi() {
        // Reads the system resources rather than the app's, so the value comes from the device
        // display.
        return Resources.getSystem().getDisplayMetrics().densityDpi;
    }

    /** Hardware address of the Wi-Fi interface ("aa:bb:..."), or "" when the system doesn't show it. */
    public static String getMacAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = ni.getHardwareAddress();
                // Only the interface named wlan0 with a non-empty address is used; all others are
                // skipped.
                if (!"wlan0".equals(ni.getName()) || mac == null || mac.length == 0) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    // A colon goes before every byte but the first, and each byte becomes two
                    // lowercase hex digits; bytes 0x02 and 0xAB give "02:ab".
                    sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02x", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            // Any exception is logged and ends the search, so the method returns "".
            VADLog.e("DeviceUtils", "mac address", e);
        }
        return "";
    }
}

/*
 * Thin wrapper whose user agent is exactly DeviceUtils.getClientInfo().
 */
package com.vivo.mobilead.util;

public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static String getUserAgent() {
        return DeviceUtils.getClientInfo();
    }
}

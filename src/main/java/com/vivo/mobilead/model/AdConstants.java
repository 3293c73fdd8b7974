/*
 * Cannot be instantiated; both fields are plain public static strings that any code can reassign.
 */
package com.vivo.mobilead.model;

/**
 * Addresses of the ad server. They are settings: the host app (or a test) sets them before the first request;
 * empty means no server is configured and every request fails with 101.
 */
public final class AdConstants {
    /** Ad list for a position (AdFetchTask). */
    public static String LIST_URL = "";
    /** Ad info for a position (AdInfoTask). */
    public static String INFO_URL = "";

    private AdConstants() {
    }
}

/*
 * Static values the host game fills before launch: two ad ids, passed through StringDecryptor when
 * the class loads, and the activity class to open after the splash.
 */
package com.game.ads;

/**
 * The values the host game sets before its launcher starts.
 */
public final class AppConfig {

    /** The app's id with the ad SDK. */
    public static String appId = StringDecryptor.decrypt("", "");

    /** The splash ad position id. */
    public static String codeId = StringDecryptor.decrypt("", "");

    /** The game's main activity, opened when the splash ends. */
    public static Class<?> targetActivity;

    private AppConfig() {
    }
}

/*
 * Gives the app's literals back exactly as they were passed in.
 */
package com.game.ads;

/**
 * The app's literals pass through here. The text is handed back as it is: no decoding is done.
 */
public final class StringDecryptor {

    private StringDecryptor() {
    }

    /**
     * The key is ignored, and the same reference comes back, null included.
     */
    public static String decrypt(String text, String key) {
        return text;
    }
}

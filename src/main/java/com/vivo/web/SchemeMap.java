/*
 * A HashMap filled at construction with four pairs, each key and value from
 * StringDecryptor.decrypt; if keys repeat, a later put replaces the earlier value.
 */
package com.vivo.web;

import com.game.ads.StringDecryptor;

import java.util.HashMap;

// Maps URL schemes to the package that should handle them.
public final class SchemeMap extends HashMap<String, String> {
    public SchemeMap() {
        put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
    }
}

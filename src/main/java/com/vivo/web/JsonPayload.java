/*
 * Collects a source and a target string and turns them into a JSONObject under seven fixed keys,
 * five of them mapped to null. BridgeWebView.handle sets both fields and then calls toJson;
 * pending is only ever cleared.
 */
package com.vivo.web;

import com.game.ads.StringDecryptor;

import java.util.HashMap;

import org.json.JSONObject;

public final class JsonPayload {
    private String source;
    private String pending;
    private String target;

    public final void clearPending() {
        this.pending = null;
    }

    public final void setSource(String source) {
        this.source = source;
    }

    public final JSONObject toJson() {
        HashMap map = new HashMap();
        try {
            // HashMap keeps one value per key, so if two of these keys were equal the later put
            // would win.
            map.put(StringDecryptor.decrypt("", ""), null);
            map.put(StringDecryptor.decrypt("", ""), null);
            map.put(StringDecryptor.decrypt("", ""), null);
            map.put(StringDecryptor.decrypt("", ""), null);
            map.put(StringDecryptor.decrypt("", ""), this.source);
            map.put(StringDecryptor.decrypt("", ""), null);
            map.put(StringDecryptor.decrypt("", ""), this.target);
            return new JSONObject(map);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public final void setTarget(String target) {
        this.target = target;
    }
}

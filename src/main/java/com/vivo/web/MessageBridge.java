/*
 * Builds a JSON object with a false flag and the message text and hands its string form to the
 * ClickHandler set by setCallback; BridgeWebView is one such handler. setCallback must run before
 * sendMessage, which calls the handler directly.
 */
package com.vivo.web;

import com.game.ads.StringDecryptor;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MessageBridge {
    private ClickHandler callback;

    public MessageBridge() {
        new ArrayList<>();
    }

    public final void setCallback(ClickHandler clickHandler) {
        this.callback = clickHandler;
    }

    public final void sendMessage(String message) {
        JSONObject json = new JSONObject();
        // If a put fails, the exception is printed and the partly filled object is still sent.
        try {
            json.put(StringDecryptor.decrypt("", ""), false);
            json.put(StringDecryptor.decrypt("", ""), message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.callback.handle(json.toString());
    }
}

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

    public final void sendMessage(String str) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringDecryptor.decrypt("", ""), false);
            jSONObject.put(StringDecryptor.decrypt("", ""), str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.callback.handle(jSONObject.toString());
    }
}

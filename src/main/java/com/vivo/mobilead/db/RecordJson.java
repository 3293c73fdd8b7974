package com.vivo.mobilead.db;

import com.game.ads.StringDecryptor;
import com.vivo.mobilead.util.VADLog;

import org.json.JSONException;
import org.json.JSONObject;

public final class RecordJson {
    private String recordId;
    private String url;
    private String content = "";
    private String extra = "";

    public final JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecryptor.decrypt("", ""), this.recordId);
            json.put(StringDecryptor.decrypt("", ""), this.url);
            json.put(StringDecryptor.decrypt("", ""), this.content);
            json.put(StringDecryptor.decrypt("", ""), this.extra);
            return json;
        } catch (JSONException e) {
            VADLog.e(StringDecryptor.decrypt("", ""), new StringBuilder(StringDecryptor.decrypt("", "")).append(e).toString());
            return null;
        }
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setExtra(String extra) {
        this.extra = extra;
    }

    public final void setRecordId(String id) {
        this.recordId = id;
    }
}

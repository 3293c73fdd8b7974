package com.vivo.mobilead.response;

import com.game.ads.StringDecryptor;
import com.vivo.ad.dialog.AdUtils;
import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.request.AdRequestException;
import com.vivo.mobilead.util.VADLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdListParser extends BaseParser {
    @Override
    public final Object parse(JSONObject responseObject) throws AdRequestException, JSONException {
        if (responseObject != null) {
            int code = AdUtils.optInt(StringDecryptor.decrypt("", ""), responseObject);
            String msg = AdUtils.optString(StringDecryptor.decrypt("", ""), responseObject);
            VADLog.d(StringDecryptor.decrypt("", ""), new StringBuilder(StringDecryptor.decrypt("", "")).append(code).append(StringDecryptor.decrypt("", "")).append(msg).toString());
            if (1 != code) {
                throw new AdRequestException(code, msg);
            }
            JSONArray adArray = AdUtils.optJSONArray(StringDecryptor.decrypt("", ""), responseObject);
            List models = new ArrayList();
            if (adArray != null) {
                for (int i = 0; i < adArray.length(); i++) {
                    models.add(new AdItem(adArray.getJSONObject(i)));
                }
                return models;
            }
        }
        throw new AdRequestException(102, StringDecryptor.decrypt("", ""));
    }
}

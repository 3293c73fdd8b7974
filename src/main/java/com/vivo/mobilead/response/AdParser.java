package com.vivo.mobilead.response;

import com.game.ads.StringDecryptor;
import com.vivo.ad.dialog.AdUtils;
import com.vivo.mobilead.manager.AdManager;
import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.request.AdRequestException;
import com.vivo.mobilead.util.VADLog;

import org.json.JSONObject;

public final class AdParser extends BaseParser {
    @Override
    public final Object parse(JSONObject jsonObject) throws AdRequestException {
        AdModel obj = null;
        if (jsonObject != null) {
            VADLog.d(StringDecryptor.decrypt("", ""), new StringBuilder(StringDecryptor.decrypt("", "")).append(jsonObject).toString());
            int code = AdUtils.optInt(StringDecryptor.decrypt("", ""), jsonObject);
            String msg = AdUtils.optString(StringDecryptor.decrypt("", ""), jsonObject);
            VADLog.d(StringDecryptor.decrypt("", ""), new StringBuilder(StringDecryptor.decrypt("", "")).append(code).append(StringDecryptor.decrypt("", "")).append(msg).toString());
            if (1 == code) {
                JSONObject adItemJson = AdUtils.optJSONObject(StringDecryptor.decrypt("", ""), jsonObject);
                if (adItemJson == null) {
                    VADLog.d(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
                } else {
                    VADLog.d(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
                }
                obj = AdManager.getInstance().parseAdModel(adItemJson);
            } else {
                throw new AdRequestException(code, StringDecryptor.decrypt("", ""));
            }
        }
        return obj;
    }
}

package com.vivo.ad.dialog;

import com.game.ads.StringDecryptor;
import com.vivo.ad.model.AdError;
import com.vivo.mobilead.listener.MaterialLoadListener;
import com.vivo.mobilead.util.VADLog;

final class AdLogListener implements MaterialLoadListener {
    @Override
    public void onLoaded() {
        VADLog.i(StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", ""));
    }

    @Override
    public void onFailed(AdError adError) {
        VADLog.i(StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", "") + adError.getErrorCode());
        VADLog.i(StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", "") + adError.getErrorMsg());
    }
}

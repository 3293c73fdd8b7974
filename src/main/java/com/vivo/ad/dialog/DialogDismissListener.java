package com.vivo.ad.dialog;

import android.content.DialogInterface;

import com.game.ads.StringDecryptor;
import com.vivo.mobilead.util.VADLog;

final class DialogDismissListener implements DialogInterface.OnDismissListener {

    private InterstitialAdImpl owner;

    DialogDismissListener(InterstitialAdImpl owner) {
        this.owner = owner;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        VADLog.d(StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", ""));
        owner.reportDismiss(owner.adModel);
        owner.resetAndNotifyClose();
    }
}

package com.vivo.ad.dialog;

import android.view.View;

import com.game.ads.StringDecryptor;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.widget.AdButton;
import com.vivo.ad.widget.AdLoader;
import com.vivo.mobilead.util.VADLog;

/**
 * 插屏点击
 */
final class InterstitialClickListener implements AdLoader {

    private InterstitialAdImpl owner;
    private AdModel adModel;

    InterstitialClickListener(InterstitialAdImpl owner, AdModel adModel) {
        this.owner = owner;
        this.adModel = adModel;
    }

    @Override
    public void onClick(View view, int downX, int downY, int upX, int upY, boolean isExaminated) {
        VADLog.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + view.toString());

        if(adModel != null) {
            if (view instanceof AdButton) {
                isExaminated = adModel.getButtonClickFlag() == 1;
            } else {
                isExaminated = adModel.getAreaClickFlag() == 1;
            }
        }
        VADLog.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + isExaminated);
        owner.onAdClicked(owner.adModel, downX, downY, upX, upY);
        owner.handleClick(owner.adModel, isExaminated);
    }
}

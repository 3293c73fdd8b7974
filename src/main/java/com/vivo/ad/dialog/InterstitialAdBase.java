package com.vivo.ad.dialog;

import android.app.Activity;

import com.game.ads.StringDecryptor;
import com.vivo.ad.AdBase;
import com.vivo.ad.model.AdError;
import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.model.report.ReportType;

/**
 * 插屏广告基类
 */
public abstract class InterstitialAdBase extends AdBase {

    private InterstitialAdListener listener;
    private boolean errorReported = false;
    protected AdItem adModel;

    public InterstitialAdBase(Activity activity, InterstitialAdParams params,
                              InterstitialAdListener listener) {
        super(activity, params);
        this.listener = listener;
    }

    public abstract void loadAd();
    public abstract void showAd();

    protected final void onAdShown(AdItem adItem, int downX, int downY, int upX, int upY,
                              boolean isExposed) {
        if (listener != null) {
            reportExposure(adItem, isExposed, downX, downY, upX, upY);
            if (!adItem.getExposureState().isExposed()) {
                reportEvent(adItem, ReportType.EXPOSE, downX,downY,upX,upY,-999,-999,-999,-999);
                adItem.getExposureState().markExposed();
            }
            listener.onShown();
        }
        notifyShown(adItem, isExposed);
    }



    protected final void onAdClicked(AdItem adItem, int downX, int downY, int upX, int upY) {
        if (listener != null) {
            if (!adItem.getExposureState().isClicked()) {
                adItem.getExposureState().markClicked();
                reportClick(adItem, downX, downY, upX, upY);
                reportEvent(adItem, ReportType.CLICK, -999, -999, -999, -999, downX, downY, upX, upY);
                listener.onClicked();
            }
        }
    }

    protected final void reportError(AdError error) {
        if (listener != null && !errorReported) {
            errorReported = true;
            listener.onLoadFailed(error);
        }
    }


    protected final void notifyLoaded() {
        if (listener != null) {
            listener.onLoaded();
        }
    }

    protected final void notifyClick() {
        if (listener != null) {
            listener.onClick();
        }
    }

    protected final void resetAndNotifyClose() {
        errorReported = false;
        if (listener != null) {
            listener.onClose();
        }
    }


    @Override
    public final String getAdType() {
        return StringDecryptor.decrypt("Vg==", "g2hdfrusk*8");
    }
}

package com.vivo.ad.banner;

import android.app.Activity;
import android.view.View;

import com.game.ads.StringDecryptor;
import com.vivo.ad.AdBase;
import com.vivo.ad.model.AdError;
import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.model.report.ReportType;

/**
 * banner广告基类
 */
public abstract class BannerAdBase extends AdBase {

    protected BannerAdListener adListener;
    private boolean errorReported = false;

    protected boolean visible = true;

    public BannerAdBase(Activity activity, BannerAdParams adParams, BannerAdListener adListener) {
        super(activity, adParams);
        this.adListener = adListener;
    }

    public abstract void setRefreshInterval(int seconds);

    public abstract View createView();

    public abstract void release();

    public final void onAdShown(AdItem ad, int downX, int downY, int upX, int upY, boolean isExaminated) {
        if (adListener != null && ad != null) {
            reportExposure(ad, isExaminated, downX, downY, upX, upY);
            if (!ad.getExposureState().isExposed()) {
                reportEvent(ad, ReportType.EXPOSE, downX, downY, upX, upY, -999, -999, -999, -999);
                ad.getExposureState().markExposed();
            }
            adListener.onAdShown();
        }
        notifyShown(ad, isExaminated);
    }

    public final void onAdClicked(AdItem ad, int downX, int downY, int upX, int upY) {
        if (adListener != null && ad != null) {
            if (!ad.getExposureState().isClicked()) {
                ad.getExposureState().markClicked();
                reportClick(ad, downX, downY, upX, upY);
                reportEvent(ad, ReportType.CLICK, -999, -999, -999, -999, downX, downY, upX, upY);
                adListener.onAdClicked();
            }
        }
    }

    public final void onAdDismissed(AdItem ad) {
        if (adListener != null && ad != null) {
            reportDismiss(ad);
            adListener.onAdDismissed();
        }
        release();
    }

    public final void reportError(AdError error) {
        if (adListener != null && !errorReported) {
            errorReported = true;
            adListener.onAdFailed(error);
        }
    }

    protected void resetErrorFlag() {
        errorReported = false;
    }

    public final void onAdReady() {
        if (adListener != null) {
            adListener.onAdReady();
        }
    }

    @Override
    public final String getAdType() {
        return StringDecryptor.decrypt("VQ==", "g2hdfrusk*8");
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }
}

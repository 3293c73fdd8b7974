/*
 * Material callback for one banner ad: on success it makes that ad current and shows it, and on
 * failure it passes the error to the banner view.
 */
package com.vivo.ad.banner;

import com.vivo.ad.model.AdError;
import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.listener.MaterialLoadListener;

/**
 * 素材加载完成：展示该广告并安排下一次刷新
 */
final class BannerMaterialListener implements MaterialLoadListener {
    private final BannerAdView adView;
    private final AdItem adItem;

    BannerMaterialListener(BannerAdView adView, AdItem adItem) {
        this.adView = adView;
        this.adItem = adItem;
    }

    @Override
    public final void onLoaded() {
        // A banner destroyed while its material was loading drops the result, so nothing is shown
        // or scheduled.
        if (adView.destroyed) {
            return;
        }
        // The order is: current ad, count, ready callback, render, then the next refresh. A
        // refresh is scheduled only after a successful load.
        adView.adModel = adItem;
        adView.showCount++;
        adView.onAdReady();
        adView.showMaterial(adItem);
        adView.scheduleRefresh();
    }

    @Override
    public final void onFailed(AdError error) {
        // No refresh is scheduled on this path.
        adView.onAdFailed(error);
    }
}

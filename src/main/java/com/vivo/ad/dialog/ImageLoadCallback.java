/*
 * Material callback for one interstitial ad. On success it queues the ad on the owner, and on
 * failure it sends the error to the owner.
 */
package com.vivo.ad.dialog;

import com.vivo.ad.model.AdError;
import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.listener.MaterialLoadListener;

/**
 * 素材加载完成后把广告放入队列
 */
final class ImageLoadCallback implements MaterialLoadListener {
    private final InterstitialAdImpl owner;
    private final AdItem adItem;

    ImageLoadCallback(InterstitialAdImpl owner, AdItem adItem) {
        this.owner = owner;
        this.adItem = adItem;
    }

    @Override
    public void onLoaded() {
        // The ad is queued before notifyLoaded, so the owner's queue already holds it when the
        // notification runs.
        owner.adQueue.add(adItem);
        owner.notifyLoaded();
    }

    @Override
    public void onFailed(AdError error) {
        // A failed ad is never queued.
        owner.onAdFailed(error);
    }
}

/*
 * Callbacks from an interstitial ad to its host, covering the load outcome, display, clicks and
 * close.
 */
package com.vivo.ad.dialog;

import com.vivo.ad.model.AdError;

/**
 * 插屏广告回调
 */
public interface InterstitialAdListener {
    void onLoaded();

    void onLoadFailed(AdError error);

    void onShown();

    void onClicked();

    void onClick();

    void onClose();
}

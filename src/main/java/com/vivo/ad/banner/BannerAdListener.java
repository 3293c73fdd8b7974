/*
 * Callbacks for a banner ad's readiness, display, click, dismissal and failure.
 */
package com.vivo.ad.banner;

import com.vivo.ad.model.AdError;

/**
 * banner广告回调
 */
public interface BannerAdListener {
    void onAdReady();

    void onAdShown();

    void onAdClicked();

    void onAdDismissed();

    void onAdFailed(AdError error);
}

/*
 * Ties a banner's request cycle to its window attachment. Attaching requests a type-3 ad and arms
 * the shared refresh runnable five seconds later; detaching reports the current item as dismissed.
 */
package com.vivo.ad.banner;

import android.view.View;

import com.game.ads.StringDecryptor;
import com.vivo.mobilead.util.HandlerManager;
import com.vivo.mobilead.util.VADLog;

final class BannerAttachListener implements View.OnAttachStateChangeListener {
    private BannerAdView adView;

    BannerAttachListener(BannerAdView adView) {
        this.adView = adView;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        VADLog.d(StringDecryptor.decrypt("JVMGCgMANBciR0g=", "g2hdfrusk*8"), StringDecryptor.decrypt("CFw+DQMFNAcfS1sPVwwwCSUcHQ9FTw==", "g2hdfrusk*8"));
        // 3 matches BannerAdView.getAdTypeCode.
        adView.requestAd(3);
        HandlerManager.getInstance().getHandler().removeCallbacks(adView.refreshRunnable);
        // Removing first keeps a re-attach from queuing a second refresh alongside the first.
        HandlerManager.getInstance().getHandler().postDelayed(adView.refreshRunnable, 5000L);
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        VADLog.d(StringDecryptor.decrypt("JVMGCgMANBciR0g=", "g2hdfrusk*8"), StringDecryptor.decrypt("CFw+DQMFMRYfS1sPVwwiFB0YJAJEXAhF", "g2hdfrusk*8"));
        adView.onAdDismissed(adView.adModel);
    }
}

/*
 * Pre-draw hook on the banner container's tree observer. It logs every pass, and logs a second
 * message when the container is shown; it reports nothing and changes no state.
 */
package com.vivo.ad.banner;

import android.view.ViewTreeObserver;

import com.game.ads.StringDecryptor;
import com.vivo.mobilead.util.VADLog;

/**
 * 预绘制监听器
 */
final class BannerPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    private BannerAdView adView;

    BannerPreDrawListener(BannerAdView adView) {
        this.adView = adView;
    }

    @Override
    public final boolean onPreDraw() {
        VADLog.i(StringDecryptor.decrypt("JVMGCgMANBciR0g=", "g2hdfrusk*8"), StringDecryptor.decrypt("CFw4FgM2BxIc", "g2hdfrusk*8"));
        if (adView.adContainer != null && adView.adContainer.isShown()) {
            VADLog.i(StringDecryptor.decrypt("JVMGCgMANBciR0g=", "g2hdfrusk*8"), StringDecryptor.decrypt("BVMGCgMAVQEERUxHXgkdCQcBUx1DXRASARdGBBwAAkhUAhNJ", "g2hdfrusk*8"));
        }
        // Returning true lets each frame draw; false would cancel the draw pass.
        return true;
    }
}

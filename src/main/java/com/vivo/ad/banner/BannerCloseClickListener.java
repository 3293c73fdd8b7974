/*
 * Click handler for the banner's close control, which dismisses the banner's current ad.
 */
package com.vivo.ad.banner;

import android.view.View;

final class BannerCloseClickListener implements View.OnClickListener {
    private final BannerAdView adView;

    BannerCloseClickListener(BannerAdView adView) {
        this.adView = adView;
    }

    @Override
    public final void onClick(View v) {
        // Passes whatever adModel holds at click time, not the ad that was shown when this
        // listener was made.
        adView.onAdDismissed(adView.adModel);
    }
}

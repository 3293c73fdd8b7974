/*
 * Forwards a tap on the video to the container's sendShowMessage, the same call the card and
 * banner buttons make.
 */
package com.vivo.ad.overlay;

import android.view.View;

// Tap on the video: reported as an ad click (msg 9).
final class AdViewClickListener implements View.OnClickListener {
    private AdContainerView owner;

    AdViewClickListener(AdContainerView view) {
        owner = view;
    }

    @Override
    public final void onClick(View view) {
        owner.sendShowMessage();
    }
}

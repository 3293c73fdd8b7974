/*
 * Forwards every click on the countdown's close control straight to the owning container's
 * sendElapsedMessage, holding nothing but that container.
 */
package com.vivo.ad.overlay;

import android.view.View;

// The countdown's close control: stop and report how far the video got.
final class AdCloseListener implements View.OnClickListener {
    private AdContainerView owner;

    AdCloseListener(AdContainerView view) {
        owner = view;
    }

    @Override
    public final void onClick(View view) {
        owner.sendElapsedMessage();
    }
}

/*
 * Passes the image card's close click to the container's listener through onCloseRequested, and
 * does nothing when that listener is null.
 */
package com.vivo.ad.overlay;

import android.view.View;

// Close of the image end card.
final class ImageAdCloseListener implements View.OnClickListener {
    private AdContainerView owner;

    ImageAdCloseListener(AdContainerView view) {
        owner = view;
    }

    @Override
    public final void onClick(View view) {
        if (owner.listener != null) {
            owner.listener.onCloseRequested();
        }
    }
}

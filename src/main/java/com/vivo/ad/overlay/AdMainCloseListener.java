/*
 * Hands the close click to the container's listener through onCloseRequested; when that listener
 * is null, the click does nothing.
 */
package com.vivo.ad.overlay;

import android.view.View;

// Close of the portrait / landscape end card.
final class AdMainCloseListener implements View.OnClickListener {
    private AdContainerView owner;

    AdMainCloseListener(AdContainerView view) {
        owner = view;
    }

    @Override
    public final void onClick(View view) {
        if (owner.listener != null) {
            owner.listener.onCloseRequested();
        }
    }
}

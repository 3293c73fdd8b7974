/*
 * Every tap calls sendShowMessage first. showCloseControl follows only when the flag passed at
 * construction is set, and that flag never changes afterwards.
 */
package com.vivo.ad.overlay;

import android.view.View;

// Tap on the portrait / landscape end card: an ad click; may bring up the close control.
class AdMainClickListener implements View.OnClickListener {
    private AdContainerView owner;
    private boolean showCloseButton;

    AdMainClickListener(AdContainerView view, boolean showClose) {
        owner = view;
        showCloseButton = showClose;
    }

    @Override
    public void onClick(View view) {
        owner.sendShowMessage();
        if (showCloseButton) {
            owner.showCloseControl();
        }
    }
}

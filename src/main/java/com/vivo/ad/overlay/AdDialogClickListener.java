package com.vivo.ad.overlay;

import android.view.View;

// Tap on the image end card: an ad click; may bring up the close control.
final class AdDialogClickListener implements View.OnClickListener {
    private AdContainerView owner;
    private boolean showCloseButton;

    AdDialogClickListener(AdContainerView view, boolean showClose) {
        owner = view;
        showCloseButton = showClose;
    }

    @Override
    public final void onClick(View view) {
        owner.sendShowMessage();
        if (showCloseButton) {
            owner.showCloseControl();
        }
    }
}

package com.vivo.ad.overlay;

import android.view.View;

// Tap on the bottom banner: an ad click; may bring up the close control.
final class BannerClickListener implements View.OnClickListener {
    private AdContainerView owner;
    private boolean showCloseButton;

    BannerClickListener(AdContainerView view, boolean showClose) {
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

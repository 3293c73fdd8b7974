/*
 * Calls the container's sendShowMessage on each click of the banner's action button, with no other
 * effect and no state.
 */
package com.vivo.ad.overlay;

import android.view.View;

// The bottom banner's action button: reported as an ad click.
final class BannerActionListener implements View.OnClickListener {
    private AdContainerView owner;

    BannerActionListener(AdContainerView view) {
        owner = view;
    }

    @Override
    public final void onClick(View view) {
        owner.sendShowMessage();
    }
}

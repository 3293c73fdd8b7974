/*
 * Turns each click on the end card's button into a call to the container's sendShowMessage; no
 * state is kept between clicks.
 */
package com.vivo.ad.overlay;

import android.view.View;

// The portrait / landscape end card's button: reported as an ad click.
final class AdMainButtonListener implements View.OnClickListener {
    private AdContainerView owner;

    AdMainButtonListener(AdContainerView view) {
        owner = view;
    }

    @Override
    public final void onClick(View view) {
        owner.sendShowMessage();
    }
}

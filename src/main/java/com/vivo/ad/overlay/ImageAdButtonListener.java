/*
 * Calls the container's sendShowMessage whenever the image card's button is clicked, and does
 * nothing else.
 */
package com.vivo.ad.overlay;

import android.view.View;

// The image end card's button: reported as an ad click.
final class ImageAdButtonListener implements View.OnClickListener {
    private AdContainerView owner;

    ImageAdButtonListener(AdContainerView view) {
        owner = view;
    }

    @Override
    public final void onClick(View view) {
        owner.sendShowMessage();
    }
}

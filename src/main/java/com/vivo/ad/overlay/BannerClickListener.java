/*
 * Adds nothing to AdMainClickListener, so the banner gets the same show call and the same optional
 * close control.
 */
package com.vivo.ad.overlay;

// Tap on the bottom banner: an ad click; may bring up the close control.
final class BannerClickListener extends AdMainClickListener {

    BannerClickListener(AdContainerView view, boolean showClose) {
        super(view, showClose);
    }
}

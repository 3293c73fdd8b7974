/*
 * Inherits everything from AdMainClickListener, so taps here behave exactly as they do on the
 * other end cards.
 */
package com.vivo.ad.overlay;

// Tap on the image end card: an ad click; may bring up the close control.
final class ImageAdClickListener extends AdMainClickListener {

    ImageAdClickListener(AdContainerView view, boolean showClose) {
        super(view, showClose);
    }
}

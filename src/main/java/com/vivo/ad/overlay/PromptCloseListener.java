/*
 * Removes dialogView, clears overlayActive and calls enableControls; unlike the second button, it
 * calls no callback.
 */
package com.vivo.ad.overlay;

import android.view.View;

// Prompt dialog, first button: dismiss.
final class PromptCloseListener implements View.OnClickListener {
    private AdContainerView owner;

    PromptCloseListener(AdContainerView view) {
        owner = view;
    }

    @Override
    public final void onClick(View view) {
        owner.removeView(owner.dialogView);
        owner.overlayActive = false;
        owner.enableControls();
    }
}

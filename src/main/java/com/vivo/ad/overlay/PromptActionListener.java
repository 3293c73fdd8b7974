/*
 * Tears down the prompt first (removes dialogView, clears overlayActive, calls enableControls),
 * then calls onConfirm if a callback was given. The callback therefore runs with the prompt
 * already gone.
 */
package com.vivo.ad.overlay;

import android.view.View;

import com.vivo.mobilead.listener.DialogCallback;

// Prompt dialog, second button: dismiss, then hand on to the caller's callback.
final class PromptActionListener implements View.OnClickListener {
    private AdContainerView owner;
    private DialogCallback callback;

    PromptActionListener(AdContainerView view, DialogCallback dialogCallback) {
        owner = view;
        callback = dialogCallback;
    }

    @Override
    public final void onClick(View view) {
        owner.removeView(owner.dialogView);
        owner.overlayActive = false;
        owner.enableControls();
        if (callback != null) {
            callback.onConfirm();
        }
    }
}

/*
 * Dismisses the quit dialog: removes the container's dialogView, clears both dialog flags, calls
 * enableControls, and finally calls resume().
 */
package com.vivo.ad.overlay;

import android.view.View;

// Quit dialog, first button: go on watching.
final class AdEndClickListener implements View.OnClickListener {
    private AdContainerView owner;

    AdEndClickListener(AdContainerView view) {
        owner = view;
    }

    @Override
    public final void onClick(View view) {
        owner.removeView(owner.dialogView);
        owner.dialogShowing = false;
        owner.dialogPending = false;
        owner.enableControls();
        owner.resume();
    }
}

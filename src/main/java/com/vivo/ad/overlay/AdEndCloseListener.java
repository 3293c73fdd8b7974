/*
 * Does the same teardown as the first button (removes dialogView, clears dialogShowing and
 * dialogPending), then ends with sendElapsedMessage instead of re-enabling controls and resuming.
 */
package com.vivo.ad.overlay;

import android.view.View;

// Quit dialog, second button: quit, reporting how far the video got.
final class AdEndCloseListener implements View.OnClickListener {
    private AdContainerView owner;

    AdEndCloseListener(AdContainerView view) {
        owner = view;
    }

    @Override
    public final void onClick(View view) {
        owner.removeView(owner.dialogView);
        owner.dialogShowing = false;
        owner.dialogPending = false;
        owner.sendElapsedMessage();
    }
}

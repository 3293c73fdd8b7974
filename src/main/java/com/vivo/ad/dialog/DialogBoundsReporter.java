/*
 * Dialog show listener that measures contentLayout once the dialog is on screen and passes its
 * screen position and size to the dialog's showListener.
 */
package com.vivo.ad.dialog;

import android.content.DialogInterface;

/**
 * 弹窗显示时量出内容区的位置和尺寸，交给 AdDialog.Listener
 */
final class DialogBoundsReporter implements DialogInterface.OnShowListener {
    private final AdDialog dialog;

    DialogBoundsReporter(AdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface d) {
        // With no listener set, nothing is measured.
        if (dialog.showListener != null) {
            int[] location = new int[2];
            // Runs in onShow, once the window is showing, and fills the array with x then y.
            dialog.contentLayout.getLocationOnScreen(location);
            dialog.showListener.onBoundsChanged(location[0], location[1], dialog.contentLayout.getWidth(), dialog.contentLayout.getHeight());
        }
    }
}

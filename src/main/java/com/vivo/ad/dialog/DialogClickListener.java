/*
 * Click handler that closes the ad dialog on any click of the view it is attached to.
 */
package com.vivo.ad.dialog;

import android.view.View;

final class DialogClickListener implements View.OnClickListener {
    private final AdDialog dialog;

    DialogClickListener(AdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

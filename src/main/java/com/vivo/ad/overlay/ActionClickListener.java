/*
 * Click listener that forwards each click to a wrapped listener, if one was given.
 */
package com.vivo.ad.overlay;

import android.view.View;

// Forwards the app banner's action-button clicks.
final class ActionClickListener implements View.OnClickListener {
    private View.OnClickListener listener;

    ActionClickListener(View.OnClickListener onClickListener) {
        listener = onClickListener;
    }

    @Override
    public final void onClick(View view) {
        // A null listener makes clicks do nothing instead of throwing.
        if (listener != null) {
            listener.onClick(view);
        }
    }
}

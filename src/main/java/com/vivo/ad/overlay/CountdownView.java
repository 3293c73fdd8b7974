/*
 * A horizontal pill that holds a seconds label and a close label, which starts hidden. The owner
 * pushes the count through setRemainingSeconds and shows or hides the close label with
 * setClosable. getRemainingSeconds returns the clamped count that was stored. Overriding
 * setEnabled lets the owner disable the close label together with the pill.
 */
package com.vivo.ad.overlay;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.dialog.AdUtils;

// Seconds left of the video, and the close control once closing is allowed.
final class CountdownView extends LinearLayout {
    private TextView secondsView;
    private TextView closeView;
    private int remainingSeconds;

    CountdownView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // This one 8dp value, rounded to pixels, sets the side padding; halved, it sets the top
        // and bottom padding. It also sets the gap before the close label.
        int padding = AdUtils.dpToPxRounded(context, 8.0F);
        setPadding(padding, padding / 2, padding, padding / 2);
        setBackground(AdUtils.createRoundedDrawable(context, 14, "#66000000"));
        secondsView = new TextView(context);
        secondsView.setTextColor(Color.WHITE);
        secondsView.setTextSize(14.0F);
        addView(secondsView);
        closeView = new TextView(context);
        closeView.setTextColor(Color.WHITE);
        closeView.setTextSize(14.0F);
        closeView.setText("\u2715");
        closeView.setPadding(padding, 0, 0, 0);
        // The close label stays hidden and takes no space until setClosable(true), so at first the
        // pill holds only the seconds.
        closeView.setVisibility(GONE);
        addView(closeView);
    }

    void setClosable(boolean closable) {
        closeView.setVisibility(closable ? VISIBLE : GONE);
    }

    void setCloseListener(View.OnClickListener listener) {
        closeView.setOnClickListener(listener);
    }

    void setRemainingSeconds(int seconds) {
        // Negative input is clamped to 0; for example, -3 is both shown and stored as 0.
        remainingSeconds = Math.max(seconds, 0);
        secondsView.setText(String.valueOf(remainingSeconds));
    }

    int getRemainingSeconds() {
        return remainingSeconds;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // A LinearLayout's enabled flag does not reach its children, so the close label has to be
        // disabled explicitly; a disabled label no longer fires its click listener.
        closeView.setEnabled(enabled);
    }
}

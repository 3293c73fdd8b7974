/*
 * Builds a rounded confirm box entirely in code: a message line that takes the spare height, a
 * small extra line, then a row of two equal-width buttons. Callers fill in the texts and click
 * listeners through the setters after construction. The view keeps no state beyond its four text
 * views. Because the box is clickable, it consumes taps on its own area instead of passing them to
 * views beneath it.
 */
package com.vivo.ad.overlay;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.dialog.AdUtils;

// A two-button confirm box laid over the player: message, extra line, then the buttons side by side.
final class AdDialogView extends LinearLayout {
    private TextView message;
    private TextView extra;
    private TextView firstButton;
    private TextView secondButton;

    AdDialogView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // This one 15dp value, rounded to pixels, sets the box's inset and the button row's top
        // margin; halved, it sets the gap between the two buttons.
        int padding = AdUtils.dpToPxRounded(context, 15.0F);
        setPadding(padding, padding, padding, padding);
        setBackground(AdUtils.createRoundedDrawable(context, 8, "#FFFFFF"));
        setClickable(true);

        message = new TextView(context);
        message.setTextSize(16.0F);
        message.setTextColor(Color.BLACK);
        message.setGravity(Gravity.CENTER);
        // Height 0 with weight 1 lets the message fill whatever height the extra line and the
        // button row leave.
        addView(message, new LayoutParams(-1, 0, 1.0F));
        extra = new TextView(context);
        extra.setTextSize(12.0F);
        extra.setGravity(Gravity.CENTER);
        addView(extra, new LayoutParams(-1, -2));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(HORIZONTAL);
        firstButton = newButton(context, "#CCCCCC");
        secondButton = newButton(context, "#3B7BFF");
        // Both buttons get width 0 and weight 1, so they split the row equally. Each takes half
        // the padding as its inner margin, using integer halving; for example, 45px padding gives
        // 22px on each side, a 44px gap.
        LayoutParams first = new LayoutParams(0, AdUtils.dpToPxRounded(context, 36.0F), 1.0F);
        first.rightMargin = padding / 2;
        LayoutParams second = new LayoutParams(0, AdUtils.dpToPxRounded(context, 36.0F), 1.0F);
        second.leftMargin = padding / 2;
        buttons.addView(firstButton, first);
        buttons.addView(secondButton, second);
        LayoutParams buttonsParams = new LayoutParams(-1, -2);
        buttonsParams.topMargin = padding;
        addView(buttons, buttonsParams);
    }

    /**
     * Both buttons share this styling and differ only by the background colour string the caller
     * passes.
     */
    private static TextView newButton(Context context, String color) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(15.0F);
        button.setTextColor(Color.WHITE);
        button.setBackground(AdUtils.createRoundedDrawable(context, 18, color));
        return button;
    }

    void setMessage(String text) {
        message.setText(text);
    }

    void setExtraText(String text) {
        extra.setText(text);
    }

    void setFirstButtonText(String text) {
        firstButton.setText(text);
    }

    void setSecondButtonText(String text) {
        secondButton.setText(text);
    }

    void setFirstButtonListener(View.OnClickListener listener) {
        firstButton.setOnClickListener(listener);
    }

    void setSecondButtonListener(View.OnClickListener listener) {
        secondButton.setOnClickListener(listener);
    }
}

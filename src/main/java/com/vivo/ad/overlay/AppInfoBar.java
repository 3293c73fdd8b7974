/*
 * Builds one row of app details: a rounded icon, a title-over-subtitle text column and a
 * fixed-size action label on the right. All views are created once in the constructor. The setters
 * only swap the icon bitmap, the texts, or the click handler on the action label.
 */
package com.vivo.ad.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game.ads.StringDecryptor;
import com.vivo.ad.dialog.AdUtils;
import com.vivo.ad.widget.RoundImageView;

/**
 * 应用信息栏
 */
public final class AppInfoBar extends LinearLayout {
    private RoundImageView icon;
    private LinearLayout textContainer;
    /**
     * Kept as a field because it carries the weight and side margins that size the text column.
     */
    private LayoutParams textLayoutParams;
    private TextView titleText;
    private TextView subtitleText;
    private TextView actionText;
    private LayoutParams actionLayoutParams;

    public AppInfoBar(Context context) {
        super(context, null, 0);
        setOrientation(0);
        setGravity(16);
        setBackgroundColor(-1);
        // The icon is a fixed 50 by 50 dp square with a 16 dp corner radius.
        this.icon = new RoundImageView(context, AdUtils.dpToPxRounded(context, 16.0f));
        this.icon.setLayoutParams(new LayoutParams(AdUtils.dpToPxRounded(context, 50.0f),
                AdUtils.dpToPxRounded(context, 50.0f)));
        this.textContainer = new LinearLayout(context);
        this.textContainer.setOrientation(1);
        this.textLayoutParams = new LayoutParams(-2, -2);
        this.textLayoutParams.leftMargin = AdUtils.dpToPxRounded(context, 12.0f);
        this.textLayoutParams.rightMargin = AdUtils.dpToPxRounded(context, 24.0f);
        // Weight 1 lets the text column take all the width the icon and the 87 dp action label
        // leave, which pushes the label to the right edge.
        this.textLayoutParams.weight = 1.0f;
        this.textContainer.setLayoutParams(this.textLayoutParams);
        this.titleText = new TextView(context);
        this.titleText.setTextSize(17.0f);
        this.titleText.setTextColor(Color.parseColor(StringDecryptor.decrypt("RABdVlNAQA==", "g2hdfrusk*8")));
        this.titleText.setTypeface(Typeface.create(StringDecryptor
                .decrypt("FFMGF0sBEAECTBUKVwwNEx8=",
                        "g2hdfrusk*8"), 0));
        this.subtitleText = new TextView(context);
        this.subtitleText.setTextSize(12.0f);
        // Limited to one line, so a long subtitle cannot make the row taller.
        this.subtitleText.setMaxLines(1);
        this.subtitleText.setTextColor(Color.parseColor(StringDecryptor
                .decrypt("RFRaUlBEQ0Vd",
                        "g2hdfrusk*8")));
        // Only the top padding changes, to 2 dp; the other three keep their current values.
        this.subtitleText.setPadding(this.subtitleText.getPaddingLeft(), AdUtils.dpToPxRounded(context, 2.0f), this.subtitleText.getPaddingRight(), this.subtitleText.getPaddingBottom());
        this.textContainer.addView(this.titleText);
        this.textContainer.addView(this.subtitleText);
        this.actionText = new TextView(context);
        this.actionLayoutParams = new LayoutParams(AdUtils.dpToPxRounded(context, 87.0f), AdUtils.dpToPxRounded(context, 25.0f));
        this.actionText.setLayoutParams(this.actionLayoutParams);
        // The size is given in pixels converted from 11 dp, so unlike the title and subtitle it
        // ignores the user's font scale setting.
        this.actionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AdUtils.dpToPxRounded(context, 11.0f));
        this.actionText.setTextColor(Color.parseColor(StringDecryptor
                .decrypt("RFQOAgAUEw==",
                        "g2hdfrusk*8")));
        // Gravity 17 centers the label text both ways inside its 87 by 25 dp box.
        this.actionText.setGravity(17);
        this.actionText.setBackground(AdUtils.createRoundedDrawable(context, AdUtils.dpToPxRounded(context, 18.0f),
                StringDecryptor.decrypt("RAZZXFEUEw==",
                        "g2hdfrusk*8")));
        this.addView(this.icon);
        this.addView(this.textContainer);
        this.addView(this.actionText);
    }

    public final void setIcon(Bitmap bitmap) {
        this.icon.setImageBitmap(bitmap);
    }

    public final void setActionListener(final OnClickListener onClickListener) {
        // The given listener is wrapped in an ActionClickListener rather than set directly, so
        // clicks pass through that wrapper first.
        this.actionText.setOnClickListener(new ActionClickListener(onClickListener));
    }

    public final void setTitle(String str) {
        this.titleText.setText(str);
    }

    public final void setSubtitle(String str) {
        this.subtitleText.setText(str);
    }

    public final void setActionText(String str) {
        this.actionText.setText(str);
    }
}

/*
 * Builds a full ad card in code and exposes it through the AdCard setters. A vertical column holds
 * a cover image above an AdInfoView. Two overlays sit on top of that column: a rounded text button
 * in the top-right corner and a horizontal tag strip in the top-left corner. Most setters forward
 * to the AdInfoView; setImage goes to the cover and setCloseListener to the corner button. The
 * card keeps no state beyond its child views.
 */
package com.vivo.ad.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.ads.StringDecryptor;
import com.vivo.ad.dialog.AdUtils;

/**
 * 广告卡片
 */
public final class AdCardView extends RelativeLayout implements AdCard {
    private ImageView coverImage;
    private AdInfoView titleView;
    private TextView actionButton;
    /**
     * This column fills the card (-1, -1 is MATCH_PARENT) and stacks its children vertically. It
     * is added first, so the later overlays draw above it.
     */
    private LinearLayout contentLayout;
    private LinearLayout tagContainer;

    public AdCardView(Context context) {
        super(context, null, 0);

        this.contentLayout = new LinearLayout(context);
        LayoutParams params = new LayoutParams(-1, -1);
        this.contentLayout.setOrientation(1);
        this.contentLayout.setLayoutParams(params);
        this.setBackgroundColor(-1);
        this.coverImage = new ImageView(context);
        // The cover is full width and a fixed 203 dp tall. CENTER_CROP fills that box and trims
        // whatever overflows.
        this.coverImage.setLayoutParams(new LinearLayout.LayoutParams(-1, AdUtils.dpToPxRounded(context, 203)));
        this.coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        this.titleView = new AdInfoView(context);
        this.titleView.showIcon();
        this.titleView.setIconMargin(AdUtils.dpToPxRounded(context, 12));
        this.titleView.showTitle();
        this.titleView.setTitleMargin(AdUtils.dpToPxRounded(context, 4));
        this.titleView.setRatingMargin(AdUtils.dpToPxRounded(context, 27));
        this.titleView.showRating();
        this.titleView.showDescription();
        this.titleView.setDescriptionMargin(AdUtils.dpToPxRounded(context, 15));
        this.titleView.setButtonSize(AdUtils.dpToPxRounded(context, 167),
                AdUtils.dpToPxRounded(context, 33));
        this.titleView.setPadding(AdUtils.dpToPxRounded(context, 34), 0,
                AdUtils.dpToPxRounded(context, 34), 0);
        // A height of 0 with weight 1 makes the info view take all the height left under the
        // cover, whatever size the card is.
        LinearLayout.LayoutParams weightParams = new LinearLayout.LayoutParams(-1, 0);
        weightParams.weight = 1.0f;
        this.titleView.setLayoutParams(weightParams);

        this.contentLayout.addView(this.coverImage);
        this.contentLayout.addView(this.titleView);

        this.actionButton = new TextView(this.getContext());
        this.actionButton.setTextSize(1, 18.0f);
        this.actionButton.setTextColor(-1);
        this.actionButton.setText(StringDecryptor
                .decrypt("grfbjfHf",
                        "g2hdfrusk*8"));
        this.actionButton.setPadding(AdUtils.dpToPxRounded(context, 16),
                AdUtils.dpToPxRounded(context, 7),
                AdUtils.dpToPxRounded(context, 16),
                AdUtils.dpToPxRounded(context, 7));
        this.actionButton.setBackground(AdUtils.createRoundedDrawable(
                context, AdUtils.dpToPxRounded(context, 18),
                StringDecryptor.decrypt("RApYVl5ATUFT",
                        "g2hdfrusk*8")));
        // Rules 11 and 10 pin the button to the parent's right and top edges, 15 dp in from each.
        params = new LayoutParams(-2, -2);
        params.addRule(11);
        params.addRule(10);
        params.rightMargin =
                AdUtils.dpToPxRounded(context, 15);
        params.topMargin =
                AdUtils.dpToPxRounded(context, 15);
        this.actionButton.setLayoutParams(params);

        this.tagContainer = new LinearLayout(this.getContext());
        // Rules 10 and 9 pin the tag strip to the top-left corner, 20 dp in. Its 5-unit vertical
        // padding is in raw pixels, not dp.
        params = new LayoutParams(-2, -2);
        params.addRule(10);
        params.addRule(9);
        params.leftMargin = AdUtils.dpToPxRounded(this.getContext(), 20.0f);
        params.topMargin =
                AdUtils.dpToPxRounded(this.getContext(), 20.0f);
        this.tagContainer.setLayoutParams(params);
        this.tagContainer.setPadding(0, 5, 0, 5);
        // Gravity 16 centers the tags vertically within the horizontal strip.
        this.tagContainer.setGravity(16);
        this.tagContainer.setOrientation(0);
        this.tagContainer.setBackgroundColor(Color.parseColor(StringDecryptor
                .decrypt("RABeVFZCRUNb", "g2hdfrusk*8")));
        // Child order sets the drawing order: the column first, then the button and tag strip
        // drawn over it.
        this.addView(this.contentLayout);
        this.addView(this.actionButton);
        this.addView(this.tagContainer);
    }

    @Override
    public final ViewGroup getTagContainer() {
        return this.tagContainer;
    }

    @Override
    public final void setRating(float rating) {
        this.titleView.setRating(rating);
    }

    @Override
    public final void setImage(Bitmap bitmap) {
        this.coverImage.setImageBitmap(bitmap);
    }

    @Override
    public final void setCloseListener(OnClickListener onClickListener) {
        // The close listener goes on the top-right text button, not on the info view.
        this.actionButton.setOnClickListener(onClickListener);
    }

    @Override
    public final void setTitle(String str) {
        this.titleView.setTitle(str);
    }

    @Override
    public final void setInfoVisible(boolean z) {
        this.titleView.setInfoVisible(z);
    }

    @Override
    public final View asView() {
        return this;
    }

    @Override
    public final void setIcon(Bitmap bitmap) {
        this.titleView.setIcon(bitmap);
    }

    @Override
    public final void setInfoClickListener(OnClickListener onClickListener) {
        this.titleView.setInfoClickListener(onClickListener);
    }

    @Override
    public final void setDescription(String str) {
        this.titleView.setDescription(str);
    }

    @Override
    public final void setSubText(String str) {
        this.titleView.setSubText(str);
    }

    @Override
    public final void setExtraText(String str) {
        this.titleView.setExtraText(str);
    }
}

/*
 * Builds a full-screen ad card in code: a center-cropped image filling the card, an info panel
 * pinned to the right edge, a close button in the top-right corner and a horizontal tag strip in
 * the top-left corner. All four children are created and styled once in the private char
 * constructor, which the public constructor reaches through the byte overload. Afterwards every
 * AdCard setter only forwards its value to the image, the info panel or the close button. The tag
 * strip starts empty and is handed out through getTagContainer for callers to fill.
 */
package com.vivo.ad.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.ads.StringDecryptor;
import com.vivo.ad.dialog.AdUtils;
import com.vivo.mobilead.util.ResourceUtils;

public final class AdCardView2 extends RelativeLayout implements AdCard {
    private ImageView imageView;
    private AdInfoView infoView;
    private TextView closeButton;
    private LinearLayout tagContainer;

    public AdCardView2(Context vContext) {
        // Delegates through the byte and char overloads to the constructor that builds everything;
        // the extra arguments are ignored.
        this(vContext, (byte) 0);
    }

    private AdCardView2(Context vContext, byte unused) {
        this(vContext, '\0');
    }

    private AdCardView2(Context vContext, char unused) {
        // No attribute set or default style is passed, so all appearance comes from the explicit
        // calls that follow.
        super(vContext, null, 0);
        this.imageView = new ImageView(vContext);
        this.imageView.setLayoutParams(new LayoutParams(-1, -1));
        this.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.infoView = new AdInfoView(vContext);
        this.infoView.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt("", "")));
        this.infoView.initLayout();
        this.infoView.setTitleColor(StringDecryptor.decrypt("", ""));
        this.infoView.setTitleSize(AdUtils.dpToPxRounded(vContext, 12.0F));
        this.infoView.showTitle();
        this.infoView.setDescriptionColor(StringDecryptor.decrypt("", ""));
        this.infoView.setDescriptionPadding(AdUtils.dpToPxRounded(vContext, 4.0F));
        this.infoView.showDescription();
        this.infoView.setExtraTextColor(StringDecryptor.decrypt("", ""));
        Drawable icon = ResourceUtils.loadDrawable(vContext, StringDecryptor.decrypt("", ""));
        // The icon is optional: when loadDrawable returns null no icon drawable is set, but
        // setupExtra and the size settings below still run.
        if (icon != null) {
            // Bounds come from the drawable's minimum width and intrinsic height, each run through
            // dpToPxRounded like the fixed sizes elsewhere in this constructor.
            icon.setBounds(0, 0, AdUtils.dpToPxRounded(vContext, icon.getMinimumWidth()), AdUtils.dpToPxRounded(vContext, icon.getIntrinsicHeight()));
            this.infoView.setIconDrawable(icon);
        }

        this.infoView.setupExtra();
        this.infoView.setIconSize(AdUtils.dpToPxRounded(vContext, 27.0F));
        this.infoView.setIconMargin(AdUtils.dpToPxRounded(vContext, 15.0F));
        this.infoView.setButtonSize(AdUtils.dpToPxRounded(vContext, 167.0F), AdUtils.dpToPxRounded(vContext, 33.0F));
        this.infoView.setPadding(AdUtils.dpToPxRounded(vContext, 34.0F), 0, AdUtils.dpToPxRounded(vContext, 34.0F), 0);
        // The panel is 313 converted wide and full height, and rule 11 (ALIGN_PARENT_RIGHT) pins
        // it to the right edge on top of the image, with 34 of horizontal padding on each side.
        LayoutParams Params = new LayoutParams(AdUtils.dpToPxRounded(vContext, 313.0F), -1);
        Params.addRule(11);
        this.infoView.setLayoutParams(Params);
        this.closeButton = new TextView(this.getContext());
        this.closeButton.setBackground(AdUtils.createRoundedDrawable(vContext, AdUtils.dpToPxRounded(vContext, 18.0F), StringDecryptor.decrypt("", "")));
        // Unit 1 is COMPLEX_UNIT_DIP, so the 18 is scaled like the other sizes; color -1 below is
        // opaque white.
        this.closeButton.setTextSize(1, 18.0F);
        this.closeButton.setPadding(AdUtils.dpToPxRounded(vContext, 16.0F), AdUtils.dpToPxRounded(vContext, 7.0F), AdUtils.dpToPxRounded(vContext, 16.0F), AdUtils.dpToPxRounded(vContext, 7.0F));
        this.closeButton.setTextColor(-1);
        this.closeButton.setText(StringDecryptor.decrypt("", ""));
        // A fresh WRAP_CONTENT object replaces Params, so the info panel keeps its own; rules 11
        // and 10 put the button in the top-right corner, inset 15 from both edges.
        Params = new LayoutParams(-2, -2);
        Params.addRule(11);
        Params.addRule(10);
        Params.rightMargin = AdUtils.dpToPxRounded(vContext, 15.0F);
        Params.topMargin = AdUtils.dpToPxRounded(vContext, 15.0F);
        this.closeButton.setLayoutParams(Params);
        this.tagContainer = new LinearLayout(this.getContext());
        // Rules 10 and 9 anchor the tag strip top-left with a 20 inset, and WRAP_CONTENT lets its
        // size follow the tags added to it.
        Params = new LayoutParams(-2, -2);
        Params.addRule(10);
        Params.addRule(9);
        Params.leftMargin = AdUtils.dpToPxRounded(this.getContext(), 20.0F);
        Params.topMargin = AdUtils.dpToPxRounded(this.getContext(), 20.0F);
        this.tagContainer.setLayoutParams(Params);
        // The 5 of vertical padding is raw pixels, unlike the converted margins; gravity 16
        // centers children vertically and orientation 0 lays them out horizontally.
        this.tagContainer.setPadding(0, 5, 0, 5);
        this.tagContainer.setGravity(16);
        this.tagContainer.setOrientation(0);
        this.tagContainer.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt("", "")));
        // Insertion order sets drawing order: the image is drawn first and the tag strip last, so
        // where children overlap the later ones cover the earlier ones.
        this.addView(this.imageView);
        this.addView(this.infoView);
        this.addView(this.closeButton);
        this.addView(this.tagContainer);
    }

    @Override
    public final View asView() {
        return this;
    }

    @Override
    public final void setImage(Bitmap vBitmap) {
        this.imageView.setImageBitmap(vBitmap);
    }

    @Override
    public final void setInfoClickListener(View.OnClickListener vClickListener) {
        this.infoView.setInfoClickListener(vClickListener);
    }

    @Override
    public final void setCloseListener(View.OnClickListener vClickListener) {
        this.closeButton.setOnClickListener(vClickListener);
    }

    @Override
    public final void setTitle(String vTitle) {
        this.infoView.setTitle(vTitle);
    }

    @Override
    public final void setRating(float vRating) {
        this.infoView.setRating(vRating);
    }

    @Override
    public final void setDescription(String vDescription) {
        this.infoView.setDescription(vDescription);
    }

    @Override
    public final void setSubText(String vSubText) {
        this.infoView.setSubText(vSubText);
    }

    @Override
    public final ViewGroup getTagContainer() {
        // Returns the live strip itself, so any view a caller adds to it shows on the card
        // directly.
        return this.tagContainer;
    }

    @Override
    public final void setIcon(Bitmap vBitmap) {
        this.infoView.setIcon(vBitmap);
    }

    @Override
    public final void setExtraText(String vText) {
        this.infoView.setExtraText(vText);
    }

    @Override
    public final void setInfoVisible(boolean vVisible) {
        this.infoView.setInfoVisible(vVisible);
    }
}

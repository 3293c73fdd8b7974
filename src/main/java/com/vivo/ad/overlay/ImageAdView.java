/*
 * Builds a full-size black card in code, adding its children in drawing order: the image first,
 * then the info block pinned to the bottom, then the close label and the tag row on top. The
 * AdCard setters pass straight through to the image view, the close label or the AdInfoView. The
 * info block's rows are icon, title, description and extra line. No rating bar is ever attached
 * here, so setRating has no effect and setExtraText reaches only the extra line.
 */
package com.vivo.ad.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.dialog.AdUtils;

// Image end card: the poster over the whole player, tags top-left, close top-right, app info at the bottom.
final class ImageAdView extends RelativeLayout implements AdCard {
    private ImageView imageView;
    private AdInfoView infoView;
    private TextView closeButton;
    private LinearLayout tagContainer;

    ImageAdView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        // This one 15dp value, rounded to pixels, sets the gap above the icon and the inset of the
        // controls in both top corners.
        int margin = AdUtils.dpToPxRounded(context, 15.0F);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The image is added first, so every later child draws over it. FIT_CENTER keeps the
        // image's aspect ratio, leaving black bars where it does not fill the card.
        addView(imageView, new LayoutParams(-1, -1));

        infoView = new AdInfoView(context);
        infoView.setBackgroundColor(Color.WHITE);
        // The order of these calls fixes the row order inside the info block, because each row is
        // inserted just above the button.
        infoView.showIcon();
        infoView.setIconSize(AdUtils.dpToPxRounded(context, 50.0F));
        infoView.setIconMargin(margin);
        infoView.showTitle();
        infoView.showDescription();
        infoView.setupExtra();
        // Sizes the info block's button to 167 by 33 dp, converted to pixels.
        infoView.setButtonSize(AdUtils.dpToPxRounded(context, 167.0F), AdUtils.dpToPxRounded(context, 33.0F));
        LayoutParams infoParams = new LayoutParams(-1, -2);
        infoParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(infoView, infoParams);

        closeButton = new TextView(context);
        closeButton.setText("\u2715");
        closeButton.setTextColor(Color.WHITE);
        closeButton.setTextSize(18.0F);
        closeButton.setGravity(Gravity.CENTER);
        LayoutParams closeParams = new LayoutParams(-2, -2);
        closeParams.addRule(ALIGN_PARENT_TOP);
        closeParams.addRule(ALIGN_PARENT_RIGHT);
        closeParams.setMargins(0, margin, margin, 0);
        addView(closeButton, closeParams);

        tagContainer = new LinearLayout(context);
        tagContainer.setOrientation(LinearLayout.HORIZONTAL);
        tagContainer.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams tagParams = new LayoutParams(-2, -2);
        tagParams.addRule(ALIGN_PARENT_TOP);
        tagParams.addRule(ALIGN_PARENT_LEFT);
        tagParams.setMargins(margin, margin, 0, 0);
        addView(tagContainer, tagParams);
    }

    @Override
    public View asView() {
        return this;
    }

    @Override
    public ViewGroup getTagContainer() {
        return tagContainer;
    }

    @Override
    public void setImage(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public void setIcon(Bitmap bitmap) {
        infoView.setIcon(bitmap);
    }

    @Override
    public void setTitle(String title) {
        infoView.setTitle(title);
    }

    @Override
    public void setDescription(String description) {
        infoView.setDescription(description);
    }

    @Override
    public void setInfoVisible(boolean visible) {
        infoView.setInfoVisible(visible);
    }

    @Override
    public void setRating(float rating) {
        infoView.setRating(rating);
    }

    @Override
    public void setExtraText(String text) {
        infoView.setExtraText(text);
    }

    @Override
    public void setSubText(String text) {
        infoView.setSubText(text);
    }

    @Override
    public void setInfoClickListener(View.OnClickListener listener) {
        infoView.setInfoClickListener(listener);
    }

    @Override
    public void setCloseListener(View.OnClickListener listener) {
        closeButton.setOnClickListener(listener);
    }
}

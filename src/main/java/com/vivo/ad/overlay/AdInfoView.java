/*
 * Starts with the button as its only child; the other row views are created up front but attached
 * later. addRow always inserts just before the last child, so rows can never end up below the
 * button, and it skips a row that is already attached. The layout parameter objects are held in
 * fields, so the margin and size setters work whether their row is attached yet or not. The rating
 * bar is the only row created lazily; until showRating runs, the rating-bar parts of the setters
 * do nothing.
 */
package com.vivo.ad.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.dialog.AdUtils;
import com.vivo.ad.widget.RatingBar;

/**
 * A card's info block: icon, title, rating, description, extra line and button, top to bottom.
 * The rows are added by the show / setup calls, in call order, above the button.
 */
final class AdInfoView extends LinearLayout {
    private ImageView icon;
    private TextView title;
    private RatingBar ratingBar;
    private TextView description;
    private TextView extra;
    private TextView button;
    /**
     * These params are held in fields so that later margin and size setters change the same
     * objects the attached rows use.
     */
    private LayoutParams iconParams = new LayoutParams(-2, -2);
    private LayoutParams titleParams = new LayoutParams(-2, -2);
    private LayoutParams ratingParams = new LayoutParams(-2, -2);
    private LayoutParams descriptionParams = new LayoutParams(-2, -2);
    private LayoutParams buttonParams = new LayoutParams(-2, -2);

    AdInfoView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        icon = new ImageView(context);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        title = new TextView(context);
        title.setTextSize(17.0F);
        title.setSingleLine();
        description = new TextView(context);
        description.setTextSize(13.0F);
        description.setGravity(Gravity.CENTER_HORIZONTAL);
        extra = new TextView(context);
        extra.setTextSize(12.0F);
        extra.setGravity(Gravity.CENTER_VERTICAL);
        button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(Color.WHITE);
        button.setTextSize(16.0F);
        button.setBackground(AdUtils.createRoundedDrawable(context, 18, "#3B7BFF"));
        // Equal 20dp margins above and below separate the button from the rows above it and from
        // the block's bottom edge.
        buttonParams.topMargin = buttonParams.bottomMargin = AdUtils.dpToPxRounded(context, 20.0F);
        addView(button, buttonParams);
    }

    /**
     * Index getChildCount() - 1 is the slot just before the button. For example, with icon and
     * title attached there are 3 children, so a new row lands at index 2. A row that already has
     * any parent is left where it is, so repeated show calls have no effect.
     */
    private void addRow(View row, LayoutParams params) {
        if (row.getParent() == null) {
            addView(row, getChildCount() - 1, params);
        }
    }

    // Landscape layout: rows centred vertically, icon first.
    void initLayout() {
        setGravity(Gravity.CENTER);
        // The icon comes first only if no other row is attached yet; otherwise it lands just above
        // the button, after the existing rows.
        addRow(icon, iconParams);
    }

    void showIcon() {
        addRow(icon, iconParams);
    }

    void showTitle() {
        addRow(title, titleParams);
    }

    void showRating() {
        // The rating bar is created on the first call only. Until then, setRating,
        // setRatingMargin's layout request and the rating-bar parts of setExtraText and
        // setInfoVisible skip it.
        if (ratingBar == null) {
            ratingBar = new RatingBar(getContext());
        }
        addRow(ratingBar, ratingParams);
    }

    void showDescription() {
        addRow(description, descriptionParams);
    }

    void setupExtra() {
        // Unlike the other rows, this builds a fresh params object on every call; the object is
        // simply dropped when the row is already attached.
        addRow(extra, new LayoutParams(-2, -2));
    }

    /**
     * Sets a square size in pixels; because the params object is shared, this takes effect whether
     * or not the icon is attached yet.
     */
    void setIconSize(int px) {
        iconParams.width = px;
        iconParams.height = px;
        icon.requestLayout();
    }

    void setIconMargin(int px) {
        iconParams.topMargin = px;
        icon.requestLayout();
    }

    void setTitleMargin(int px) {
        titleParams.topMargin = px;
        title.requestLayout();
    }

    void setRatingMargin(int px) {
        ratingParams.topMargin = px;
        if (ratingBar != null) {
            ratingBar.requestLayout();
        }
    }

    void setDescriptionMargin(int px) {
        descriptionParams.topMargin = px;
        description.requestLayout();
    }

    void setDescriptionPadding(int px) {
        // This replaces all four padding values, leaving only a top inset of px.
        description.setPadding(0, px, 0, 0);
    }

    /**
     * Width and height in pixels go straight into the button's params object.
     */
    void setButtonSize(int width, int height) {
        buttonParams.width = width;
        buttonParams.height = height;
        button.requestLayout();
    }

    // Size in pixels.
    void setTitleSize(float px) {
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    void setTitleColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
        // callers must pass a valid colour string; the same holds for the other colour setters.
        title.setTextColor(Color.parseColor(color));
    }

    void setDescriptionColor(String color) {
        description.setTextColor(Color.parseColor(color));
    }

    void setExtraTextColor(String color) {
        extra.setTextColor(Color.parseColor(color));
    }

    // Icon at the start of the extra line; its bounds are set by the caller.
    void setIconDrawable(Drawable drawable) {
        // setCompoundDrawables draws nothing unless the drawable's bounds are already set, which
        // is why the caller must set them.
        extra.setCompoundDrawables(drawable, null, null, null);
    }

    void setIcon(Bitmap bitmap) {
        icon.setImageBitmap(bitmap);
    }

    void setTitle(String text) {
        title.setText(text);
    }

    void setDescription(String text) {
        description.setText(text);
    }

    void setRating(float rating) {
        if (ratingBar != null) {
            ratingBar.setRating(rating);
        }
    }

    // The rating's score text: on the rating bar, or on the extra line.
    void setExtraText(String text) {
        // The extra line always receives the text, and the rating bar receives it too once the bar
        // exists.
        if (ratingBar != null) {
            ratingBar.setScoreText(text);
        }
        extra.setText(text);
    }

    void setInfoVisible(boolean visible) {
        // GONE rather than INVISIBLE, so hidden rows give up their space and the rows below them
        // move up.
        int visibility = visible ? VISIBLE : GONE;
        if (ratingBar != null) {
            ratingBar.setVisibility(visibility);
        }
        extra.setVisibility(visibility);
    }

    void setSubText(String text) {
        button.setText(text);
    }

    void setInfoClickListener(View.OnClickListener listener) {
        button.setOnClickListener(listener);
    }
}

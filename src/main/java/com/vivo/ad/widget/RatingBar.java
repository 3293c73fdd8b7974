/*
 * Shows a rating as a row of five star images, followed by a thin divider, a score label and a
 * small icon. The constructor loads three star bitmaps (empty, half, full) and builds the stars,
 * all starting empty. setRating then picks one bitmap per star from the value, and setScoreText
 * sets the label separately from the stars.
 */
package com.vivo.ad.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game.ads.StringDecryptor;
import com.vivo.ad.dialog.AdUtils;
import com.vivo.mobilead.util.ResourceUtils;

/**
 * 星级评分自定义控件
 */
public final class RatingBar extends LinearLayout {
    /**
     * Sized for five stars, so starCount must not exceed this length.
     */
    private ImageView[] stars = new ImageView[5];
    private Bitmap emptyStar;
    private Bitmap fullStar;
    private Bitmap halfStar;
    private int starCount;
    private TextView scoreText;
    private float rating;
    private int starSpacing;

    public RatingBar(Context context) {
        super(context);
        setOrientation(0);
        setGravity(16);

        emptyStar = ResourceUtils.loadBitmap(context,
                StringDecryptor.decrypt("",
                        ""));
        fullStar = ResourceUtils.loadBitmap(context,
                StringDecryptor.decrypt("",
                        ""));
        halfStar = ResourceUtils.loadBitmap(context,
                StringDecryptor.decrypt("",
                        ""));
        starCount  = 5;
        // This starting value does not change the images; the stars stay empty until setRating is
        // called.
        rating = 5;
        starSpacing = AdUtils.dpToPxRounded(context, 3);
        addStars(getContext());
        ImageView imageView = new ImageView(context);
        imageView.setBackgroundColor(Color.parseColor(
                StringDecryptor.decrypt("",
                        "")));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The divider is a 1 by 6 dp colored bar with 6 dp of space on each side.
        LayoutParams dividerParams = new LinearLayout.LayoutParams(
                AdUtils.dpToPxRounded(context, 1),
                AdUtils.dpToPxRounded(context, 6));
        dividerParams.setMargins(AdUtils.dpToPxRounded(context, 6), 0,
                AdUtils.dpToPxRounded(context, 6), 0);
        addView(imageView, dividerParams);
        scoreText = new TextView(context);
        scoreText.setTextColor(Color.parseColor(
                StringDecryptor.decrypt("",
                        "")));
        scoreText.setTextSize(1, 11.0f);
        scoreText.setSingleLine();
        addView(scoreText, new LayoutParams(-2, -2));
        ImageView iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.FIT_XY);
        iconView.setImageDrawable(ResourceUtils.loadDrawable(context,
                StringDecryptor.decrypt("",
                        "")));
        // The trailing icon is 9 by 9 dp with a 2 dp margin all round.
        int gap = AdUtils.dpToPxRounded(context, 2);
        LayoutParams iconParams = new LinearLayout.LayoutParams(
                AdUtils.dpToPxRounded(context, 9),
                AdUtils.dpToPxRounded(context, 9));
        iconParams.setMargins(gap, gap, gap, gap);
        addView(iconView, iconParams);
    }

    /**
     * Each star is 12 by 11 dp, scaled with FIT_XY and spaced by a 3 dp left margin. It is stored
     * in stars so setRating can swap its bitmap later.
     */
    private void addStars(Context context) {
        for (int i = 0; i < starCount; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setImageBitmap(emptyStar);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            LayoutParams layoutParams = new LayoutParams(
                    AdUtils.dpToPx(getContext(), 12.0f),
                    AdUtils.dpToPx(getContext(), 11.0f));
            layoutParams.leftMargin = starSpacing;
            stars[i] = imageView;
            addView(imageView, layoutParams);
        }
    }

    public final void setRating(float value) {
        // Values above the star count are capped, so 7 shows as five full stars.
        if (value > starCount) {
            value = starCount;
        }
        rating = value;
        // Stars below the integer part are full. The star at that index shows the fraction, and
        // the stars after it are empty.
        int floor = (int) Math.floor(rating);
        for (int i = 0; i < floor; i++) {
            stars[i].setImageBitmap(fullStar);
        }
        // When the capped value equals starCount, every star was already filled above and there is
        // no partial star.
        if (floor < starCount) {
            float fraction = rating - floor;
            // Below 0.3 the star is empty, from 0.3 up to 0.7 it is half, and 0.7 or more is full.
            // For example, 3.5 gives stars 0 to 2 full, star 3 half and star 4 empty; 4.8 gives
            // five full stars.
            if (fraction < 0.3f) {
                stars[floor].setImageBitmap(emptyStar);
            } else if (fraction >= 0.3f && fraction < 0.7f) {
                stars[floor].setImageBitmap(halfStar);
            } else {
                stars[floor].setImageBitmap(fullStar);
            }
            for (int i = floor + 1; i < starCount; i++) {
                stars[i].setImageBitmap(emptyStar);
            }
        }
    }

    public final void setScoreText(String str) {
        scoreText.setText(str);
    }
}

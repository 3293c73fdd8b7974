/*
 * An ImageView with an oval GradientDrawable background, so it shows as a circle when its width
 * and height match. FIT_CENTER keeps the icon it is given undistorted inside that shape.
 */
package com.vivo.ad.overlay;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

// The mute toggle; SoundToggleListener swaps its icon.
final class SoundButton extends ImageView {

    SoundButton(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(0x66000000);
        setBackground(background);
    }
}

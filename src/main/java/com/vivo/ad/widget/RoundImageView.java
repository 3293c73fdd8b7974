/*
 * Clips drawing to a rounded rectangle that covers the whole view. The rectangle is rebuilt on
 * every draw from the current size and the radius fixed at construction.
 */
package com.vivo.ad.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.ImageView;

/**
 * 圆角图片
 */
public final class RoundImageView extends ImageView {
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private final int radius;

    public RoundImageView(Context context, int radius) {
        super(context);
        this.radius = radius;
    }

    public final void setAdLoader(AdLoader loader) {
        new AdTouchHelper(this, loader);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        // The radius is used for both the x and y corner radii, in pixels; 0 gives square corners.
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // save and restore confine the clip to the image's own drawing, so whatever draws after
        // onDraw is not clipped.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}

/*
 * Reads the display size and a view's position and size in screen pixels. The corner helpers all
 * start from getLocationOnScreen, so the end point is always the start point plus the view's
 * current width and height.
 */
package com.vivo.mobilead.util;

import android.content.res.Resources;
import android.view.View;

/** Screen size and on-screen view bounds, in pixels. */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /** Top-left corner on screen. */
    public static int[] getViewLocation(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

    public static int[] getViewStartPoint(View view) {
        return getViewLocation(view);
    }

    /** Bottom-right corner on screen. */
    public static int[] getViewEndPoint(View view) {
        int[] location = getViewLocation(view);
        // Example: a 200×100 view whose top-left is at (40, 300) gives (240, 400). Before layout,
        // width and height are 0, so the end point equals the start point.
        return new int[]{location[0] + view.getWidth(), location[1] + view.getHeight()};
    }

    public static int[] getViewSize(View view) {
        return new int[]{view.getWidth(), view.getHeight()};
    }
}

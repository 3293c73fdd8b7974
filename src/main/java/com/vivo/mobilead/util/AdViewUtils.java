/*
 * Adds up to three small white text labels (source, ad mark, overlay) to a row, each cut to a
 * length limit, using the same label look as BrandViewHelper.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.vivo.ad.dialog.AdUtils;

// The small "ad / source" labels shown over video ads, in the look of the banner's brand labels.
public final class AdViewUtils {

    private AdViewUtils() {
    }

    // One label per non-empty text, cut to maxLength; true if any was added.
    public static boolean addAdTags(Context context, String sourceFlag, String adMark, String overlayText, LinearLayout container, int maxLength) {
        // Each text is truncated first, and BrandViewHelper.addText then skips any result that is
        // empty.
        for (String text : new String[]{sourceFlag, adMark, overlayText}) {
            BrandViewHelper.addText(context, AdUtils.truncateText(text, maxLength), container);
        }
        // The row isn't cleared first, so this is also true when it already held views.
        return container.getChildCount() > 0;
    }

    // The end cards' tag rows (LinearLayouts).
    public static boolean bindAdTags(Context context, String sourceFlag, String adMark, String overlayText, ViewGroup container) {
        // The container must be a LinearLayout or the cast throws; Integer.MAX_VALUE is passed as
        // the length limit.
        return addAdTags(context, sourceFlag, adMark, overlayText, (LinearLayout) container, Integer.MAX_VALUE);
    }
}

/*
 * Builds a brand row from small views: a 12 dp logo when its image is already in the disk cache,
 * then labels for the brand name and source. addText is shared with AdViewUtils and AppDataUtils,
 * so all their labels look the same.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.dialog.AdUtils;
import com.vivo.mobilead.cache.DiskCache;

/**
 * 广告品牌栏：品牌图标（已缓存时）、品牌名和来源
 */
public final class BrandViewHelper {

    private BrandViewHelper() {
    }

    /**
     * @return 是否添加了任何内容
     */
    public static boolean bindBrand(Context context, String brandUrl, String brandName, String brandSource, LinearLayout layout) {
        layout.removeAllViews();
        // The logo is only read from the cache, never downloaded here, so an empty or uncached URL
        // simply leaves it out.
        Bitmap logo = TextUtils.isEmpty(brandUrl) ? null : DiskCache.getInstance().getBitmap(brandUrl);
        if (logo != null) {
            ImageView logoView = new ImageView(context);
            logoView.setImageBitmap(logo);
            int size = AdUtils.dpToPx(context, 12);
            layout.addView(logoView, new LinearLayout.LayoutParams(size, size));
        }
        addText(context, brandName, layout);
        addText(context, brandSource, layout);
        // The row was cleared first, so this is true only when the logo or either text was added.
        return layout.getChildCount() > 0;
    }

    static void addText(Context context, String text, LinearLayout layout) {
        // Null or empty text adds no view, which is what lets callers rely on the child count.
        if (!TextUtils.isEmpty(text)) {
            TextView view = new TextView(context);
            view.setText(text);
            view.setTextColor(Color.WHITE);
            // Text is 10 dp with 3 dp padding on each side and none above or below.
            view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            int padding = AdUtils.dpToPx(context, 3);
            view.setPadding(padding, 0, padding, 0);
            layout.addView(view);
        }
    }
}

/*
 * Fills an app info row with developer, version and privacy labels in that order, skipping empty
 * ones.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * 应用信息栏：开发者、版本、隐私说明
 */
public final class AppDataUtils {

    private AppDataUtils() {
    }

    /**
     * @return 是否添加了任何内容
     */
    public static boolean addAppData(Context context, String developer, String version, String privacy, LinearLayout layout) {
        // Clearing first means repeated binds replace the row, so the result tells whether this
        // call added anything.
        layout.removeAllViews();
        BrandViewHelper.addText(context, developer, layout);
        BrandViewHelper.addText(context, version, layout);
        BrandViewHelper.addText(context, privacy, layout);
        return layout.getChildCount() > 0;
    }
}

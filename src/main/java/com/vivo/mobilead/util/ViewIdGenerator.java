/*
 * Delegates to View.generateViewId, whose ids do not clash with aapt-generated resource ids.
 */
package com.vivo.mobilead.util;

import android.view.View;

public final class ViewIdGenerator {
    private ViewIdGenerator() {
    }

    public static int generateId() {
        return View.generateViewId();
    }
}

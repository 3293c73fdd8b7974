/*
 * Robolectric shadow for Color.parseColor in tests that opt in through @Config: every input, valid
 * or not, gives gray.
 */
package com.vivo.ad.banner;

import android.graphics.Color;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Steps past the hidden colour strings ("") in a test run only, so that banners can be made and shown. */
@Implements(Color.class)
public class ShadowHiddenColor {

    @Implementation
    protected static int parseColor(String colorString) {
        return Color.GRAY;
    }
}

/*
 * Checks that the four end-card and bar views each fail during construction, each with the
 * exception its colour setup produces. ActionButton is expected to fail with LinkageError because
 * class initialisation of VideoColors fails. The first use throws ExceptionInInitializerError and
 * later uses throw NoClassDefFoundError, so the check holds whichever test touched that class
 * first.
 */
package com.vivo.ad.overlay;

import static org.junit.Assert.assertThrows;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdCardViewTest {
    private final Context context = RuntimeEnvironment.getApplication();

    // The end cards and bars stop at their hidden colours.
    @Test
    public void cardsAndBarsStopAtHiddenColors() {
        // portrait card: its info block's RatingBar parses a hidden colour
        assertThrows(StringIndexOutOfBoundsException.class, () -> new AdCardView(context));
        // landscape card: the info block's background colour
        assertThrows(StringIndexOutOfBoundsException.class, () -> new AdCardView2(context));
        // app bar: a base64-looking hidden colour
        assertThrows(IllegalArgumentException.class, () -> new AppInfoBar(context));
        // action button: VideoColors' static initializer
        assertThrows(LinkageError.class, () -> new ActionButton(context));
    }
}

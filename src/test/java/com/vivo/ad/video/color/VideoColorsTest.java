/*
 * Checks that VideoColors cannot be used at all, since its class initialisation fails.
 * LinkageError covers both the first failure and every later one.
 */
package com.vivo.ad.video.color;

import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoColorsTest {

    @Test
    public void classInitStopsAtHiddenColour() {
        // VideoColors.java:11 Color.parseColor(hidden "") in the static initializer:
        // ExceptionInInitializerError on first use, NoClassDefFoundError afterwards
        assertThrows(LinkageError.class, () -> VideoColors.parseColor("#FF0000"));
    }
}

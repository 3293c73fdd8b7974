/*
 * Tests palette extraction. Palette.generate turns a bitmap's pixels into swatches of quantized
 * colour, each with its pixel count. ColorQuantizer splits colour boxes until it reaches the
 * requested count, and an optional filter on HSL values drops colours.
 */
package com.vivo.mobilead.util.palette;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ColorQuantizerTest {

    /**
     * Collects the pixel counts so the split test can compare them without depending on swatch
     * order.
     */
    private static List<Integer> populations(List<Palette.Swatch> swatches) {
        List<Integer> list = new ArrayList<>();
        for (Palette.Swatch s : swatches) {
            list.add(s.getPopulation());
        }
        return list;
    }

    /** A bitmap's colours become swatches with their pixel counts. */
    @Test
    public void bitmapColoursBecomeSwatches() {
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        bitmap.setPixel(1, 1, Color.BLUE);
        List<Palette.Swatch> swatches = Palette.generate(bitmap, 16);
        assertEquals(2, swatches.size());
        // Colours come back with the three low bits of each channel cleared, so blue 0xff0000ff
        // reads as 0xff0000f8 and red as 0xfff80000.
        assertEquals(0xff0000f8, swatches.get(0).getRgb());
        // Blue covers one of the four pixels and red the other three, and blue comes first in the
        // list.
        assertEquals(1, swatches.get(0).getPopulation());
        assertEquals(0xfff80000, swatches.get(1).getRgb());
        assertEquals(3, swatches.get(1).getPopulation());
    }

    /** The median falls on the last colour: the split must still leave colours in both boxes (was: one box of population 0). */
    @Test
    public void splitKeepsColoursInBothBoxes() {
        // Seven red-only pixels, one at 40, one at 120 and five at 248; with a limit of 2, the box
        // is split once.
        int[] pixels = {Color.rgb(40, 0, 0), Color.rgb(120, 0, 0), Color.rgb(248, 0, 0), Color.rgb(248, 0, 0),
                Color.rgb(248, 0, 0), Color.rgb(248, 0, 0), Color.rgb(248, 0, 0)};
        List<Integer> pops = populations(new ColorQuantizer(pixels, 2, null).swatches);
        assertEquals(2, pops.size());
        assertEquals(7, pops.get(0) + pops.get(1));
        // Counts of 2 and 5 can only come from splitting the 40 and 120 pair off from the five
        // pixels at 248.
        assertEquals(true, pops.contains(2) && pops.contains(5));
    }

    @Test
    public void filterDropsColours() {
        Bitmap bitmap = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(0, 0, Color.RED);
        bitmap.setPixel(1, 0, Color.BLUE);
        // The filter keeps colours whose hue is below 180 degrees: red, at hue 0, passes and blue,
        // at 240, is dropped.
        List<Palette.Swatch> swatches = Palette.generate(bitmap, 16, hsl -> hsl[0] < 180f);
        assertEquals(1, swatches.size());
        assertEquals(0xfff80000, swatches.get(0).getRgb());
    }
}

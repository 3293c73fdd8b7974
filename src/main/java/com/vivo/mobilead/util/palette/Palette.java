/*
 * Copies every pixel of a bitmap into an int array and passes it, with the colour limit and
 * filters, to ColorQuantizer, then returns that quantizer's swatches. Swatch pairs an RGB colour
 * with its pixel count and works out HSL lazily.
 */
package com.vivo.mobilead.util.palette;

import android.graphics.Bitmap;

import com.vivo.ad.dialog.AdUtils;

import java.util.List;

/** A bitmap's main colours, from {@link ColorQuantizer}. */
public final class Palette {
    private Palette() {
    }

    /** Up to {@code maxColors} swatches of the bitmap's colours, with the number of pixels each stands for. */
    public static List<Swatch> generate(Bitmap bitmap, int maxColors, Filter... filters) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Holds one ARGB int per pixel; for example, a 100×50 bitmap needs 5000 entries.
        int[] pixels = new int[width * height];
        // Offset 0 and a stride equal to width pack the rows back to back, so row y starts at
        // index y * width.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return new ColorQuantizer(pixels, maxColors, filters).swatches;
    }

    /** Decides whether a colour (as HSL) may be part of the palette. */
    public interface Filter {
        boolean isAllowed(float[] hsl);
    }

    /** A colour and its population (pixel count). */
    public static final class Swatch {
        private final int rgb;
        private final int population;
        private float[] hsl;

        public Swatch(int rgb, int population) {
            this.rgb = rgb;
            this.population = population;
        }

        public int getRgb() {
            return rgb;
        }

        public int getPopulation() {
            return population;
        }

        public float[] getHsl() {
            // HSL is computed by AdUtils.colorToHsl on the first request and then cached. The same
            // array is returned every time, so a caller that writes to it changes the swatch's
            // value.
            if (hsl == null) {
                hsl = new float[3];
                AdUtils.colorToHsl(rgb, hsl);
            }
            return hsl;
        }
    }
}

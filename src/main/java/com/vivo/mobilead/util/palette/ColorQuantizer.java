package com.vivo.mobilead.util.palette;

import android.graphics.Color;

import com.game.ads.StringDecryptor;
import com.vivo.ad.dialog.AdUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.PriorityQueue;

/**
 * A color quantizer based on the Median-cut algorithm.
 * <p>
 * The color space is represented as a 3-dimensional cube with each dimension being an RGB
 * component. The cube is then repeatedly divided until we have reduced the color space to the
 * requested number of colors. An average color is then generated from each cube.
 */
public final class ColorQuantizer {

    final int[] histogram;
    final List<Palette.Swatch> swatches;
    final int[] colorIndices;
    private final float[] hsl = new float[3];
    private static final Comparator<ColorBox> volumeComparator = new VolumeComparator();
    private Palette.Filter[] filters;

    /**
     * Constructor.
     *
     * @param pixels    pixel colors of an image, replaced in place by their quantized values
     * @param maxColors The maximum number of colors that should be in result palette.
     * @param filters   Set of filters to use in the quantization stage
     */
    ColorQuantizer(final int[] pixels, final int maxColors, final Palette.Filter[] filters) {
        this.filters = filters;
        // Now let's count the number of distinct colors
        histogram = new int[1 << 15];
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            int r = modifyWordWidth(Color.red(pixel), 8, 5);
            int g = modifyWordWidth(Color.green(pixel), 8, 5);
            int b = modifyWordWidth(Color.blue(pixel), 8, 5);
            int quantizedColor = r << 10 | g << 5 | b;
            // Now update the pixel value to the quantized value
            pixels[i] = quantizedColor;
            // And update the histogram
            histogram[quantizedColor]++;
        }

        int distinctColorCount = 0;
        for (int color = 0; color < histogram.length; color++) {
            if (histogram[color] > 0) {
                // If we should ignore the color, set the population to 0
                AdUtils.colorToHsl(indexToRgb(color), hsl);
                if (shouldIgnore(hsl)) {
                    histogram[color] = 0;
                }
            }
            if (histogram[color] > 0) {
                // If the color has population, increase the distinct color count
                distinctColorCount++;
            }
        }

        // Now lets go through create an array consisting of only distinct colors
        colorIndices = new int[distinctColorCount];
        int distinctColorIndex = 0;
        for (int color = 0; color < histogram.length; color++) {
            if (histogram[color] > 0) {
                colorIndices[distinctColorIndex++] = color;
            }
        }

        if (distinctColorCount <= maxColors) {
            // The image has fewer colors than the maximum requested, so just return the colors
            swatches = new ArrayList<>();
            for (int color : colorIndices) {
                swatches.add(new Palette.Swatch(indexToRgb(color), histogram[color]));
            }
        } else {
            // We need use quantization to reduce the number of colors
            final PriorityQueue<ColorBox> pq = new PriorityQueue<>(
                    maxColors, volumeComparator);

            // To start, offer a box which contains all of the colors
            pq.offer(new ColorBox(0, colorIndices.length - 1));

            // Now go through the boxes, splitting them until we have reached maxColors or there are no
            // more boxes to split
            splitBoxes(pq, maxColors);

            // Finally, return the average colors of the color boxes
            swatches = createSwatches(pq);
        }
    }

    /**
     * Iterate through the {@link java.util.Queue}, popping
     * {@link ColorQuantizer.ColorBox} objects from the queue
     * and splitting them. Once split, the new box and the remaining box are offered back to the
     * queue.
     *
     * @param queue    {@link java.util.PriorityQueue} to poll for boxes
     * @param maxSize  Maximum number of boxes
     */
    private static void splitBoxes(final PriorityQueue<ColorBox> queue, final int maxSize) {
        while (queue.size() < maxSize) {
            final ColorBox colorBox = queue.poll();
            if (colorBox == null || !colorBox.canSplit()) {
                break;
            }
            // First split the box, and offer the result
            queue.offer(colorBox.splitBox());

            // Then offer the box back
            queue.offer(colorBox);
        }
    }

    /**
     * @return list of Swatch objects
     */
    private List<Palette.Swatch> createSwatches(Collection<ColorBox> colorBoxes) {
        final int size = colorBoxes.size();
        final ArrayList<Palette.Swatch> colors = new ArrayList<>(size);

        for (final ColorBox colorBox : colorBoxes) {
            final Palette.Swatch swatch = colorBox.getAverageSwatch();
            if (!shouldIgnore(swatch.getHsl())) {
                colors.add(swatch);
            }
        }
        return colors;
    }

    final class ColorBox {
        // lower and upper index are inclusive
        private int lowerIndex;
        private int upperIndex;
        // Population of pixels represented by this box
        private int population;

        private int minRed, maxRed;
        private int minGreen, maxGreen;
        private int minBlue, maxBlue;
        private ColorQuantizer owner = ColorQuantizer.this;

        ColorBox(final int lowerIndex, final int upperIndex) {
            this.lowerIndex = lowerIndex;
            this.upperIndex = upperIndex;
            fitBox();
        }

        final int getVolume() {
            return (maxRed - minRed + 1) * (maxGreen - minGreen + 1) * (maxBlue - minBlue + 1);
        }

        final boolean canSplit() {
            return upperIndex + 1 - lowerIndex > 1;
        }

        /**
         * Recomputes the boundaries of this box to tightly fit the colors within the box.
         */
        private void fitBox() {
            final int[] colors = owner.colorIndices;
            final int[] hist = owner.histogram;

            int minRed, minGreen, minBlue;
            minRed = minGreen = minBlue = Integer.MAX_VALUE;
            int maxRed, maxGreen, maxBlue;
            maxRed = maxGreen = maxBlue = Integer.MIN_VALUE;
            int count = 0;

            for (int i = lowerIndex; i <= upperIndex; i++) {
                final int color = colors[i];
                count += hist[color];

                final int r = unpackRed(color);
                final int g = unpackGreen(color);
                final int b = unpackBlue(color);

                if (r > maxRed) {
                    maxRed = r;
                }
                if (r < minRed) {
                    minRed = r;
                }
                if (g > maxGreen) {
                    maxGreen = g;
                }
                if (g < minGreen) {
                    minGreen = g;
                }
                if (b > maxBlue) {
                    maxBlue = b;
                }
                if (b < minBlue) {
                    minBlue = b;
                }
            }

            this.minRed = minRed;
            this.maxRed = maxRed;
            this.minGreen = minGreen;
            this.maxGreen = maxGreen;
            this.minBlue = minBlue;
            this.maxBlue = maxBlue;
            this.population = count;
        }

        /**
         * Split this color box at the mid-point along it's longest dimension
         *
         * @return the new ColorBox
         */
        final ColorBox splitBox() {
            if (!canSplit()) {
                throw new IllegalStateException(StringDecryptor.decrypt("", ""));
            }

            // find median along the longest dimension
            final int splitPoint = findSplitPoint();

            final ColorBox newBox = owner.new ColorBox(splitPoint + 1, upperIndex);

            // Now change this box's upperIndex and recompute the color boundaries
            upperIndex = splitPoint;
            fitBox();

            return newBox;
        }

        /**
         * Finds the point within this box's lowerIndex and upperIndex index of where to split.
         * <p>
         * This is calculated by finding the longest color dimension, and then sorting the
         * sub-array based on that dimension value in each color. The colors are then iterated over
         * until their running population reaches half of the box's population.
         *
         * @return the index of the colors array to split from
         */
        private int findSplitPoint() {
            // Find the dimension which this box is largest in: -3 red, -2 green, -1 blue
            final int redLength = maxRed - minRed;
            final int greenLength = maxGreen - minGreen;
            final int blueLength = maxBlue - minBlue;
            final int longestDimension;
            if (redLength >= greenLength && redLength >= blueLength) {
                longestDimension = -3;
            } else if (greenLength >= redLength && greenLength >= blueLength) {
                longestDimension = -2;
            } else {
                longestDimension = -1;
            }
            final int[] colors = owner.colorIndices;
            final int[] hist = owner.histogram;

            // We need to sort the colors in this box based on the longest color dimension.
            // As we can't use a Comparator to define the sort logic, we modify each color so that
            // it's most significant is the desired dimension
            modifySignificantOctet(colors, longestDimension, lowerIndex, upperIndex);

            // Now sort... Arrays.sort uses a exclusive toIndex so we need to add 1
            Arrays.sort(colors, lowerIndex, upperIndex + 1);

            // Now revert all of the colors so that they are packed as RGB again
            modifySignificantOctet(colors, longestDimension, lowerIndex, upperIndex);

            final int midPoint = population / 2;
            for (int i = lowerIndex, count = 0; i <= upperIndex; i++) {
                count += hist[colors[i]];
                if (count >= midPoint) {
                    // never split at upperIndex: the new box would be empty
                    return Math.min(upperIndex - 1, i);
                }
            }

            return lowerIndex;
        }

        /**
         * @return the average color of this box.
         */
        final Palette.Swatch getAverageSwatch() {
            final int[] colors = owner.colorIndices;
            final int[] hist = owner.histogram;

            int count = 0;
            int rSum = 0;
            int gSum = 0;
            int bSum = 0;

            for (int i = lowerIndex; i <= upperIndex; i++) {
                final int color = colors[i];
                int colorPopulation = hist[color];

                count += colorPopulation;

                rSum += colorPopulation * unpackRed(color);
                gSum += colorPopulation * unpackGreen(color);
                bSum += colorPopulation * unpackBlue(color);
            }

            int redMean, greenMean, blueMean;
            if (count != 0) {
                redMean = Math.round(rSum / (float) count);
                greenMean = Math.round(gSum / (float) count);
                blueMean = Math.round(bSum / (float) count);
            } else {
                redMean = greenMean = blueMean = 0;
            }

            return new Palette.Swatch(packRgb(redMean, greenMean, blueMean), count);
        }
    }

    /**
     * @return Red component [0, 31] of a quantized color.
     */
    public static int unpackRed(int color) {
        return (color >> 10) & 0x1f;
    }

    /**
     * @return Green component [0, 31] of a quantized color.
     */
    static int unpackGreen(int color) {
        return (color >> 5) & 0x1f;
    }

    /**
     * @return Blue component [0, 31] of a quantized color.
     */
    static int unpackBlue(int color) {
        return color & 0x1f;
    }

    /**
     * @return an opaque color int built from 5-bit red, green and blue components
     */
    static int packRgb(int red, int green, int blue) {
        red = modifyWordWidth(red, 5, 8);
        green = modifyWordWidth(green, 5, 8);
        blue = modifyWordWidth(blue, 5, 8);
        return Color.rgb(red, green, blue);
    }

    private static int indexToRgb(final int rgb) {
        return packRgb(unpackRed(rgb), unpackGreen(rgb), unpackBlue(rgb));
    }

    /**
     * Swaps the components of the quantized colors between lowerIndex and upperIndex so that
     * the given dimension becomes the most significant one. Applying it twice restores the colors.
     * <p>
     * This meant that the quantized colors would be sorted by this color component when passed to
     * the {@link java.util.Arrays#sort(int[], int, int)} method.
     */
    static void modifySignificantOctet(final int[] colors, final int dimension,
                                       final int lowerIndex, final int upperIndex) {
        switch (dimension) {
            case -2:
                // We need to do a RGB to GRB swap, or vise-versa
                for (int i = lowerIndex; i <= upperIndex; i++) {
                    int color = colors[i];
                    colors[i] = unpackGreen(color) << 10
                            | unpackRed(color) << 5
                            | unpackBlue(color);
                }
                break;
            case -1:
                // We need to do a RGB to BGR swap, or vice-versa
                for (int i = lowerIndex; i <= upperIndex; i++) {
                    int color = colors[i];
                    colors[i] = unpackBlue(color) << 10
                            | unpackGreen(color) << 5
                            | unpackRed(color);
                }
                break;
            default:
                // Red is already the most significant component
                break;
        }
    }

    private static int modifyWordWidth(final int value, final int currentWidth, final int targetWidth) {
        int newValue;
        if (targetWidth > currentWidth) {
            // If we're approximating up in word width, we'll shift up
            newValue = value << (targetWidth - currentWidth);
        } else {
            // Else, we will just shift and keep the MSB
            newValue = value >> (currentWidth - targetWidth);
        }
        return newValue & ((1 << targetWidth) - 1);
    }

    private boolean shouldIgnore(final float[] hsl) {
        if (filters != null && filters.length > 0) {
            final int count = filters.length;
            for (int i = 0; i < count; i++) {
                if (!filters[i].isAllowed(hsl)) {
                    return true;
                }
            }
        }
        return false;
    }
}

/*
 * Orders ColorBox objects by getVolume, descending: volumes 8 and 20 sort as 20, then 8.
 */
package com.vivo.mobilead.util.palette;

import java.util.Comparator;

/** Largest box volume first. */
final class VolumeComparator implements Comparator<ColorQuantizer.ColorBox> {
    @Override
    public int compare(ColorQuantizer.ColorBox a, ColorQuantizer.ColorBox b) {
        return b.getVolume() - a.getVolume();
    }
}

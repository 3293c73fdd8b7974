/*
 * Immutable pair of width and height, with no units or bounds checked.
 */
package com.vivo.ad.model;

public final class ScreenSize {
    private final int width;
    private final int height;

    public ScreenSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final int getWidth() { return width; }

    public final int getHeight() { return height; }
}

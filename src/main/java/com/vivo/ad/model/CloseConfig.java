/*
 * Serializable wrapper for the close-button placement style read from the ad's close object.
 */
package com.vivo.ad.model;

import java.io.Serializable;

public final class CloseConfig implements Serializable {
    private final int style; // 0: 横屏在上、竖屏在下 1: 总在下方

    public CloseConfig(int style) { this.style = style; }

    public final int getStyle() { return style; }
}

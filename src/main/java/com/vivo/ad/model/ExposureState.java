/*
 * Per-ad flags that only change from false to true, and nothing here ever clears them.
 */
package com.vivo.ad.model;

import java.io.Serializable;

/**
 * 广告的曝光、点击状态，每条广告各上报一次
 */
public final class ExposureState implements Serializable {
    private boolean exposed;
    private boolean clicked;

    public final boolean isExposed() { return exposed; }

    public final void markExposed() { exposed = true; }

    public final boolean isClicked() { return clicked; }

    public final void markClicked() { clicked = true; }
}

/*
 * Serializable wrapper for the single int flag read from an ad's openExtra or dynamicExtra object.
 */
package com.vivo.ad.model;

import java.io.Serializable;

public final class AdExtra implements Serializable {
    private final int flag; // 1: 开启

    public AdExtra(int flag) { this.flag = flag; }

    public final int getFlag() { return flag; }
}

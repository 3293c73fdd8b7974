/*
 * Serializable wrapper for the value of an ad's logo or brand switch object.
 */
package com.vivo.ad.model;

import java.io.Serializable;

public final class AdSwitch implements Serializable {
    private final int value; // 1: 开启

    public AdSwitch(int value) { this.value = value; }

    public final int getValue() { return value; }
}

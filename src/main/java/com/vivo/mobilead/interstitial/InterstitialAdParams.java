/*
 * Immutable holder of one position id string, set once in the constructor.
 */
package com.vivo.mobilead.interstitial;

public final class InterstitialAdParams {

    private final String positionId;

    public InterstitialAdParams(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionId() {
        return positionId;
    }
}

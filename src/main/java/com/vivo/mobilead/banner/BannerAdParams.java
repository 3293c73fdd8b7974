/*
 * An immutable holder for a position id and a refresh interval in seconds, stored exactly as
 * given. Neither value is checked, so null or negative values pass through.
 */
package com.vivo.mobilead.banner;

public final class BannerAdParams {

    private final String positionId;
    private final int refreshIntervalSeconds;

    public BannerAdParams(String positionId, int refreshIntervalSeconds) {
        this.positionId = positionId;
        this.refreshIntervalSeconds = refreshIntervalSeconds;
    }

    public String getPositionId() {
        return positionId;
    }

    public int getRefreshIntervalSeconds() {
        return refreshIntervalSeconds;
    }
}

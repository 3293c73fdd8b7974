/*
 * Pre-draw hook that runs the banner's size and position checks once per state value and otherwise
 * reports the view's location.
 */
package com.vivo.ad.banner;

import android.view.ViewTreeObserver;

/**
 * 每条广告展示后的第一次绘制前检查宿主给 BannerView 的尺寸和位置；
 * 检查会重设布局参数并引起下一次绘制，所以同一条广告只检查一次，之后只补曝光
 */
final class BannerLayoutCheckListener implements ViewTreeObserver.OnPreDrawListener {
    private final BannerView bannerView;
    /**
     * Starts at -1 so the first pre-draw runs the checks, unless state is also -1.
     */
    private int checkedState = -1;

    BannerLayoutCheckListener(BannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public final boolean onPreDraw() {
        // state is refreshed before the comparison, so a change made since the last frame is seen
        // in this frame.
        bannerView.updateState();
        if (bannerView.state != checkedState) {
            checkedState = bannerView.state;
            bannerView.checkSize(bannerView);
            bannerView.checkPosition(bannerView);
        } else if (bannerView.adImpl instanceof BannerAdView) {
            ((BannerAdView) bannerView.adImpl).reportViewLocation();
        }
        // Always returns true, so no frame is cancelled, and layout changes made by the checks
        // appear on a later draw.
        return true;
    }
}

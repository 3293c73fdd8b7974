package com.vivo.ad.banner;

import android.view.ViewTreeObserver;

/**
 * 每次绘制前检查宿主给 BannerView 的尺寸和位置
 */
final class BannerLayoutCheckListener implements ViewTreeObserver.OnPreDrawListener {
    private final BannerView bannerView;

    BannerLayoutCheckListener(BannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public final boolean onPreDraw() {
        bannerView.updateState();
        bannerView.checkSize(bannerView);
        bannerView.checkPosition(bannerView);
        return true;
    }
}

package com.vivo.ad.banner;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.game.ads.AdManager;
import com.game.ads.StringDecryptor;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.util.DisplayUtils;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.VOpenLog;

/**
 * Banner广告组件
 */
public final class BannerView extends RelativeLayout {

    int state = 0;
    BannerAdBase adImpl;

    private ViewTreeObserver.OnPreDrawListener preDrawListener = new BannerLayoutCheckListener(this);

    int screenSize = Math.min(DisplayUtils.getScreenWidth(), DisplayUtils.getScreenHeight());
    int adHeight = (int) (screenSize * 17.0F / 108.0F);
    float aspectRatio = (float) adHeight / screenSize;

    public BannerView(Activity activity, BannerAdParams params, BannerAdListener adListener) {
        super(activity, null, -1);
        adImpl = new BannerAdView(activity, params, adListener);
        addView(adImpl.createView());
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        AdManager.addLiveAd(this);
    }

    void checkPosition(ViewGroup container) {
        if (state == 1 && container != null) {
            int[] end = DisplayUtils.getViewEndPoint(container);
            int screenHeight = DisplayUtils.getScreenHeight();
            if (screenHeight > 0) {
                // 按广告所在位置处于屏幕上半部分还是下半部分分别处理
                if (end[1] * 2 < screenHeight) {
                    if (adImpl instanceof BannerAdView) {
                        ((BannerAdView) adImpl).layoutTop();
                    }
                } else if (adImpl instanceof BannerAdView) {
                    ((BannerAdView) adImpl).layoutBottom();
                }
            }
        }
    }

    void updateState() {
        if (adImpl instanceof BannerAdView) {
            state = ((BannerAdView) adImpl).getShowCount();
        }
    }

    void checkSize(ViewGroup container) {
        if (adImpl instanceof BannerAdView) {
            BannerAdView adView = (BannerAdView) adImpl;
            int[] start = DisplayUtils.getViewStartPoint(container);
            int[] end = DisplayUtils.getViewEndPoint(container);
            int width = Math.abs(end[0] - start[0]);
            int height = Math.abs(end[1] - start[1]);
            float ratio = (float) height / (float) width;
            // 0: 无需处理 1: 尺寸有偏差 2: 尺寸或比例偏差过大
            int deviation;
            if (height != 0 && width != 0) {
                if (ratio == 0.0F || !(Math.abs(ratio - aspectRatio) / ratio > 0.07)) {
                    float widthDiff = Math.abs(width - screenSize) / (float) width;
                    float heightDiff = Math.abs(height - adHeight) / (float) height;
                    if (!(widthDiff > 0.5) && !(heightDiff > 0.5)) {
                        if (screenSize == width && adHeight == height) {
                            deviation = 0;
                        } else {
                            deviation = 1;
                        }
                    } else {
                        deviation = 2;
                    }
                } else {
                    deviation = 2;
                }
            } else {
                deviation = 0;
            }
            if (deviation == 1) {
                if (state == 1 && getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    adView.setFullWidthLayout();
                }
            } else if (deviation == 2) {
                if (state == 1) {
                    VOpenLog.e(StringDecryptor.decrypt("", ""),
                            StringDecryptor.decrypt("", ""));
                }
                adView.pause();
            }
            adView.reportViewLocation();
        }
    }

    public final void destroy() {
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        adImpl.release();
    }

    public final void setOrientation(int direction) {
        adImpl.setRefreshInterval(direction);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        adImpl.setVisible(hasFocus);
        VADLog.i(StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", "") + hasFocus);
    }
}

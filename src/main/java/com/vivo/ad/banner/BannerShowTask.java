package com.vivo.ad.banner;

import android.content.Context;
import android.os.PowerManager;
import android.view.View;

import com.game.ads.StringDecryptor;
import com.vivo.mobilead.util.VADLog;

/**
 * 循环展示广告 刷新广告位
 */
final class BannerShowTask implements Runnable {

    private BannerAdView bannerAd;

    BannerShowTask(BannerAdView ad) {
        bannerAd = ad;
    }

    @Override
    public void run() {
        VADLog.d(StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", "") + bannerAd.destroyed
                        + StringDecryptor.decrypt("", "") + bannerAd.visible);
        if (bannerAd.destroyed) {
            VADLog.d(StringDecryptor.decrypt("", ""),
                    StringDecryptor.decrypt("", ""));
            return;
        }
        // 亮屏且广告可见时按刷新间隔刷新，否则以固定间隔重新检测
        bannerAd.resetErrorFlag();
        boolean top = isTop(bannerAd.context, bannerAd.adContainer);
        if (top && bannerAd.visible) {
            bannerAd.refreshSeconds = bannerAd.refreshInterval;
            bannerAd.refreshAd();
        } else {
            bannerAd.refreshSeconds = 5;
            bannerAd.scheduleRefresh();
        }
    }


    private boolean isTop(Context context, View adView) {
        PowerManager pm = (PowerManager) context.getSystemService(StringDecryptor.decrypt("", ""));
        if (pm != null) {
            VADLog.d(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + pm.isScreenOn());
            if (!pm.isScreenOn()) {
                return false;
            }
        }

        return adView != null && adView.isShown();
    }

}

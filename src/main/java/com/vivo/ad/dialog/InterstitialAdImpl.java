package com.vivo.ad.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.game.ads.StringDecryptor;
import com.vivo.ad.model.AdError;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdMaterial;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.AdSwitch;
import com.vivo.ad.model.CloseConfig;
import com.vivo.mobilead.cache.DiskCache;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.util.TaskExecutor;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.VOpenLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 插屏广告实现
 */
public final class InterstitialAdImpl extends InterstitialAdBase {

    private AdDialog dialog;
    private Activity activity;
    List<AdItem> adQueue = Collections.synchronizedList(new ArrayList<AdItem>());

    public InterstitialAdImpl(Activity activity, InterstitialAdParams params,
                              InterstitialAdListener listener) {
        super(activity, params, listener);
        this.activity = activity;
    }

    @Override
    public final void onAdFailed(AdError error) {
        if (adQueue != null && adQueue.size() > 0) { // 队列已有广告
            notifyLoaded();
        } else { // 无广告
            reportLoadError(error);
            TaskExecutor.getInstance().execute(new LoadFailedTask(this, error));
        }
    }

    @Override
    public final void onAdLoaded(List<AdItem> list) {
        VADLog.i(StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", ""));
        if (list == null || list.size() == 0) {
            onAdFailed(new AdError(108, StringDecryptor.decrypt("", "")));
            return;
        }

        AdItem adItem = list.get(0);
        loadMaterial(adItem, new ImageLoadCallback(this, adItem));

        VADLog.i(StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", "") + !TextUtils.isEmpty(adItem.getClickUrl()));
        if (!TextUtils.isEmpty(adItem.getClickUrl())) {
            loadMaterial(adItem, new AdLogListener());
        }

    }

    @Override
    public final int getAdTypeCode() {
        return 4;
    }

    @Override
    public final void loadAd() {
        requestAd(4);
    }

    @Override
    public final void showAd() {
        if (dialog != null && dialog.isShowing()) {
            VOpenLog.e(StringDecryptor.decrypt("", ""),
                    StringDecryptor.decrypt("", ""));
            return;
        }

        if (adQueue.size() == 0) {
            VADLog.e(StringDecryptor.decrypt("", ""),
                    StringDecryptor.decrypt("", ""));
            return;
        }

        adModel = adQueue.remove(0);
        AdMaterial material = adModel.getMaterial();

        AdInfo adInfo = new AdInfo();
        adInfo.setTitle(AdUtils.truncateText(material.getTitle(), 8));
        adInfo.setDescription(AdUtils.truncateText(material.getDescription(), 15));
        adInfo.setAppAd(adModel.isDownloadApp());
        adInfo.setWebAd(adModel.isDeepLink());
        adInfo.setLabel(adModel.getLabel());
        adInfo.setAppName(adModel.getAppName());
        adInfo.setClickUrl(adModel.getClickUrl());
        adInfo.setPackageName(adModel.getPackageName());

        AdSwitch logoSwitch = adModel.getLogoConfig();
        AdSwitch brandSwitch = adModel.getBrandConfig();
        adInfo.setLogoVisible(logoSwitch != null && 1 == logoSwitch.getValue());
        adInfo.setBrandVisible(brandSwitch != null && 1 == brandSwitch.getValue());

        adInfo.setStyle(adModel.getAdStyle());
        adInfo.setActionType(adModel.getInteractionType());
        adInfo.setHighlightWhenInstalled(adModel.getOpenExtra() != null && 1 == adModel.getOpenExtra().getFlag());
        adInfo.setHighlight(adModel.getDynamicExtra() != null && 1 == adModel.getDynamicExtra().getFlag());
        if (adModel.getAdModel() != null) {
            adInfo.setAppData(adModel.getAdModel().getDeveloper(), adModel.getAdModel().getAppVersion(), adModel.getAdModel().getPrivacyInfo());
        }

        Bitmap image = DiskCache.getInstance().getBitmap(material.getImageUrls().get(0));
        if (image == null) {
            onAdFailed(new AdError(105, StringDecryptor.decrypt("", ""), adModel.getAdId()));
            return;
        }
        if (adModel.isDownloadApp() || adModel.isDeepLink()) {
            if (adModel.getAdStyle() == 20) {
                adInfo.setIcon(image);
            } else {
                adInfo.setImage(image);
            }
        } else {
            adInfo.setImage(image);
        }


        AdModel model = adModel.getAdModel();
        dialog = new AdDialog(context, model, adInfo, new InterstitialClickListener(this, model));
        dialog.setOnDismissListener(new DialogDismissListener(this));
        dialog.setShowListener(new DialogShowListener(this));
        CloseConfig config = adModel.getCloseConfig();
        if (config != null && dialog != null) {
            dialog.setCloseStyle(config.getStyle());
        }

        if (activity != null && !activity.isFinishing()) {
            dialog.show();
        }
    }
}

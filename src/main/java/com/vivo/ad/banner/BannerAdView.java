/*
 * Builds one banner view tree in the constructor, fills it from the first ad item a request
 * returns, and re-requests on a delayed handler task. onAdLoaded passes the first item to
 * loadMaterial with a BannerMaterialListener. showMaterial then reads the cached bitmap and binds
 * either the icon-and-text layout or the full image; a missing material or bitmap goes to
 * onAdFailed, which reports and schedules the next refresh. The container, the refresh runnable
 * and adModel are package fields read by the listener classes, which call requestAd on attach.
 * release sets destroyed, so later failures no longer reschedule.
 */
package com.vivo.ad.banner;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.ads.StringDecryptor;
import com.vivo.ad.dialog.AdUtils;
import com.vivo.ad.model.AdError;
import com.vivo.ad.model.AdExtra;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdMaterial;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.widget.AdButton;
import com.vivo.ad.widget.AdImageLayout;
import com.vivo.ad.widget.AdImageView;
import com.vivo.ad.widget.AdLoader;
import com.vivo.ad.widget.RoundImageView;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.cache.DiskCache;
import com.vivo.mobilead.manager.AdConfigManager;
import com.vivo.mobilead.util.BrandViewHelper;
import com.vivo.mobilead.util.DisplayUtils;
import com.vivo.mobilead.util.HandlerManager;
import com.vivo.mobilead.util.ResourceUtils;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.ViewIdGenerator;

import java.util.List;

/**
 * Banner 广告逻辑层，负责加载广告素材并展示，同时统计上报（曝光、点击展示）
 */
public final class BannerAdView extends BannerAdBase implements AdLoader {

    /**
     * Current ad item. bindAdContent and onClick dereference it without a null check, so it must
     * be set before they run; reportViewLocation and the brand step in showMaterial do check for
     * null.
     */
    AdItem adModel;
    /* 是否显示关闭按钮 */
    boolean showIcon = true;
    /**
     * 刷新间隔秒
     */
    int refreshInterval = AdConfigManager.getInstance().getRefreshInterval();
    /**
     * 广告是否被销毁了,默认false
     */
    boolean destroyed = false;
    /**
     * 广告自动刷新时间
     */
    int refreshSeconds = AdConfigManager.getInstance().getRefreshInterval();
    /**
     * Shorter screen side in pixels, used as the banner width so the banner fits in both
     * orientations.
     */
    private int minScreenSize = 0;
    /**
     * Height keeps a 108:17 ratio to the width, e.g. a 1080 px short side gives (int)(1080 * 17 /
     * 108) = 170 px.
     */
    private int bannerHeight = 0;
    int showCount = 0;
    /**
     * 是否暂停轮播
     */
    private boolean paused = false;
    /**
     * A single runnable instance, so each removeCallbacks before postDelayed leaves at most one
     * refresh pending; BannerAttachListener posts this same object.
     */
    Runnable refreshRunnable = new BannerShowTask(this);
    AdImageLayout adContainer; // banner广告的容器
    ImageView closeView;// 关闭按钮
    RoundImageView iconImage;// 图标
    TextView titleView;// 标题
    TextView descView;// 描述
    AdButton actionButton;// 按钮
    AdImageView imageView;// 全屏图片
    /**
     * Static ids are generated once and shared by every instance; they only need to be unique
     * inside one container for the RIGHT_OF and LEFT_OF rules on the title and description.
     */
    private static final int iconId = ViewIdGenerator.generateId();
    private static final int buttonId = ViewIdGenerator.generateId();
    private LinearLayout iconLayout;
    /**
     * The icon and brand params are kept as fields so layoutTop and layoutBottom can replace them
     * with top or bottom anchoring.
     */
    private RelativeLayout.LayoutParams iconParams;
    LinearLayout brandLayout;
    private RelativeLayout.LayoutParams brandParams;

    public BannerAdView(Activity activity, BannerAdParams bannerAdParams, BannerAdListener host) {
        super(activity, bannerAdParams, host);
        // Example: a 1080 x 2340 screen gives minScreenSize 1080 and bannerHeight 170.
        minScreenSize = Math.min(DisplayUtils.getScreenWidth(), DisplayUtils.getScreenHeight());
        bannerHeight = (int) (minScreenSize * 17.0f / 108f);
        adContainer = new AdImageLayout(this.activity);
        adContainer.setAdLoader(this);
        closeView = new ImageView(this.activity);
        iconImage = new RoundImageView(this.activity, AdUtils.dpToPx(this.activity, 7.67f));
        titleView = new TextView(this.activity);
        descView = new TextView(this.activity);
        actionButton = new AdButton(this.activity);
        actionButton.setAdLoader(this);
        imageView = new AdImageView(this.activity);
        imageView.setAdLoader(this);

        // 容器宽度取屏幕较短边
        RelativeLayout.LayoutParams bannerContainerParams = new RelativeLayout.LayoutParams(minScreenSize, bannerHeight);
        // Because the width is the short side, the container is centred horizontally so it sits in
        // the middle of a wider landscape parent.
        bannerContainerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        adContainer.setLayoutParams(bannerContainerParams);
        adContainer.setBackgroundColor(Color.WHITE);

        // 全屏的图片的layoutparams
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // FIT_XY together with MATCH_PARENT stretches the full image to the container's exact
        // 108:17 box, whatever the bitmap's own aspect.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);
        // close image
        closeView.setImageBitmap(ResourceUtils.loadBitmap(this.activity, StringDecryptor.decrypt("", "")));
        int closeSize = AdUtils.dpToPx(this.activity, 17.33f);
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(closeSize, closeSize);
        int closeViewPadding = AdUtils.dpToPx(this.activity, 2f);
        // Right and bottom padding match the top-left anchoring below; layoutBottom moves the
        // padding to top and right when the close button is anchored at the bottom.
        closeView.setPadding(0, 0, closeViewPadding, closeViewPadding);
        closeView.setLayoutParams(closeParams);

        // iconLayout(最外层)
        iconLayout = new LinearLayout(this.activity);
        // The 25.995 dp layout wraps the 17.33 dp close image, and the close click listener sits
        // on this layout, so the tap area is larger than the visible icon.
        int iconLayoutSize = AdUtils.dpToPx(this.activity, 25.995f);
        iconParams = new RelativeLayout.LayoutParams(iconLayoutSize, iconLayoutSize);
        iconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        iconParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        iconLayout.setLayoutParams(iconParams);
        iconLayout.setGravity(Gravity.TOP);
        iconLayout.addView(closeView);

        // icon
        iconImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int iconImageSize = AdUtils.dpToPx(this.activity, 42.67f);
        RelativeLayout.LayoutParams iconImageParams = new RelativeLayout.LayoutParams(iconImageSize, iconImageSize);
        iconImageParams.addRule(RelativeLayout.CENTER_VERTICAL);
        iconImageParams.leftMargin = AdUtils.dpToPx(this.activity, 20f);
        iconImage.setLayoutParams(iconImageParams);
        // The id must be set before layout so the title and description RIGHT_OF rules can resolve
        // to this view.
        iconImage.setId(iconId);

        // button
        StateListDrawable stateDrawable = new StateListDrawable();
        // StateListDrawable returns the first state set that matches, and the empty set matches
        // every state, so the pressed entry has to be added first or it would never show.
        stateDrawable.addState(new int[]{android.R.attr.state_pressed},
                ResourceUtils.loadDrawable(this.activity, StringDecryptor.decrypt("", "")));
        stateDrawable.addState(new int[]{},
                ResourceUtils.loadDrawable(this.activity, StringDecryptor.decrypt("", "")));
        actionButton.setBackgroundDrawable(stateDrawable);
        int bw = AdUtils.dpToPx(this.activity, 83.33f);
        int bh = AdUtils.dpToPx(this.activity, 26.67f);
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(bw, bh);
        buttonParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // The button is anchored to the end edge with a 23.33 dp margin; the title and description
        // use LEFT_OF this id so their text stops before it.
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        buttonParams.rightMargin = AdUtils.dpToPx(this.activity, 23.33f);
        actionButton.setLayoutParams(buttonParams);
        actionButton.setId(buttonId);

        // brand layout
        brandLayout = new LinearLayout(this.activity);
        brandParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        brandParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        brandParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        brandLayout.setLayoutParams(brandParams);
        // This padding is in raw pixels, not dp, unlike the other sizes here.
        brandLayout.setPadding(0, 5, 0, 5);
        brandLayout.setGravity(Gravity.CENTER_VERTICAL);
        brandLayout.setOrientation(LinearLayout.HORIZONTAL);
        brandLayout.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt("", "")));

        // titleText
        titleView.setIncludeFontPadding(false);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.67f);
        titleView.setTextColor(Color.parseColor(StringDecryptor.decrypt("", "")));
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The title sits between the icon and the button, and single-line ellipsizing keeps long
        // text from pushing into the button.
        titleParams.addRule(RelativeLayout.RIGHT_OF, iconId);
        titleParams.addRule(RelativeLayout.LEFT_OF, buttonId);
        titleParams.leftMargin = AdUtils.dpToPx(this.activity, 6.67f);
        titleParams.topMargin = AdUtils.dpToPx(this.activity, 11.67f);
        titleView.setLayoutParams(titleParams);
        titleView.setMaxLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);

        // desc
        descView.setIncludeFontPadding(false);
        descView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.67f);
        descView.setTextColor(Color.parseColor(StringDecryptor.decrypt("", "")));
        RelativeLayout.LayoutParams descParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        descParams.addRule(RelativeLayout.RIGHT_OF, iconId);
        descParams.addRule(RelativeLayout.LEFT_OF, buttonId);
        descParams.leftMargin = AdUtils.dpToPx(this.activity, 6.67f);
        // The description's 34.33 dp top margin places it below the title's 11.67 dp line in the
        // same column.
        descParams.topMargin = AdUtils.dpToPx(this.activity, 34.33f);
        descView.setLayoutParams(descParams);
        descView.setMaxLines(1);
        descView.setEllipsize(TextUtils.TruncateAt.END);

        // 所有的view添加到布局中
        adContainer.addView(imageView);
        adContainer.addView(iconLayout);
        adContainer.addView(iconImage);
        adContainer.addView(actionButton);
        adContainer.addView(titleView);
        adContainer.addView(descView);
        // The banner stays hidden until showMaterial binds a material.
        adContainer.setVisibility(View.GONE);
        // Attaching the container to a window is what triggers the first request and starts the
        // refresh cycle.
        adContainer.addOnAttachStateChangeListener(new BannerAttachListener(this));
        iconLayout.setOnClickListener(new BannerCloseClickListener(this));
        try {
            // A failure to register the pre-draw hook is only logged, so construction still
            // completes.
            adContainer.getViewTreeObserver().addOnPreDrawListener(new BannerPreDrawListener(this));
        } catch (Exception e) {
            VADLog.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), e);
        }
        // An interval passed in the params is kept only if it is larger than the configured one.
        int interval = bannerAdParams.getRefreshIntervalSeconds();
        if (interval > refreshInterval) {
            refreshInterval = interval;
        }
    }

    /**
     * 把数据加载数据的view中
     *
     * @param bitmap      背景图片
     * @param title       icon标题
     * @param description 标题描述
     */
    private void bindAdContent(Bitmap bitmap, String title, String description) {
        // Style 20 is the icon-and-text layout; any other style shows the bitmap as the full
        // image. The title and description go through truncateText with limits 8 and 15.
        if (adModel.getAdStyle() == 20) {
            iconImage.setImageBitmap(bitmap);
            titleView.setText(AdUtils.truncateText(title, 8));
            descView.setText(AdUtils.truncateText(description, 15));
        } else {
            imageView.setImageBitmap(bitmap);
        }
        adContainer.setVisibility(View.VISIBLE);
        if (adModel.getAdStyle() == 20) { // 图文
            iconImage.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
            descView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
        } else { // 全屏
            iconImage.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            descView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
        }
        // Interaction type 6 hides the action button; every other type shows it.
        if (6 == adModel.getInteractionType()) { // 不可点击
            actionButton.setVisibility(View.GONE);
        } else {
            actionButton.setVisibility(View.VISIBLE);
        }

        if (showIcon) { // 展示关闭按钮
            closeView.setVisibility(View.VISIBLE);
        } else {
            closeView.setVisibility(View.GONE);
        }

        AdModel btnModel;

        int adType = adModel.getAdStyle();

        btnModel = adModel.getAdModel();
        // With no AdModel the button keeps the constructor's pressed/normal drawable. Otherwise an
        // installed package whose open extra has flag 1 gets updateButtonBackground; both other
        // cases get the second drawable set.
        if (btnModel != null) {
            if (AdUtils.isPackageInstalled(activity, btnModel.getPackageName())) {
                AdExtra extra = adModel.getOpenExtra();

                if (extra != null && 1 == extra.getFlag()) {
                    updateButtonBackground(adType);
                } else {
                    actionButton.setBackgroundDrawable(20 == adType ? ResourceUtils.combineDrawables(ResourceUtils.loadDrawable(activity, StringDecryptor.decrypt("", "")), ResourceUtils.loadDrawable(activity, StringDecryptor.decrypt("", ""))) : ResourceUtils.loadDrawable(activity, StringDecryptor.decrypt("", "")));
                }
            } else {
                actionButton.setBackgroundDrawable(20 == adType ? ResourceUtils.combineDrawables(ResourceUtils.loadDrawable(activity, StringDecryptor.decrypt("", "")), ResourceUtils.loadDrawable(activity, StringDecryptor.decrypt("", ""))) : ResourceUtils.loadDrawable(activity, StringDecryptor.decrypt("", "")));
            }
        }
        boolean dynamic = false;

        AdExtra adExtra = adModel.getDynamicExtra();
        if (adExtra != null && 1 == adExtra.getFlag()) {
            dynamic = true;
        }

        // This runs last, so for a dynamic banner whose dynamic extra has flag 1 it overrides
        // whatever background the branch above chose.
        if (adModel.isDynamicBanner() && dynamic) {
            updateButtonBackground(adType);
        }
    }

    /**
     * 素材加载完成后展示广告，素材缺失时按失败处理
     */
    void showMaterial(AdItem adItem) {
        AdMaterial material = adItem.getMaterial();
        AdError error;
        if (material == null) {
            error = new AdError(105, StringDecryptor.decrypt("", ""), adItem.getAdId());
        } else {
            // Only the first image URL is used, so the material must carry at least one URL; the
            // bitmap is read from the disk cache, not downloaded here.
            Bitmap bitmap = DiskCache.getInstance().getBitmap(material.getImageUrls().get(0));
            VADLog.d(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + material.getImageUrls().get(0));
            if (bitmap != null) {
                String title = material.getTitle();
                String description = material.getDescription();
                // Normal and dynamic banners use bindAdContent; any other item shows the bitmap
                // alone, with the button, icon and text hidden.
                if (adItem.isNormalBanner() || adItem.isDynamicBanner()) {
                    bindAdContent(bitmap, title, description);
                } else {
                    imageView.setImageBitmap(bitmap);
                    adContainer.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.VISIBLE);
                    if (showIcon) {
                        closeView.setVisibility(View.VISIBLE);
                    } else {
                        closeView.setVisibility(View.GONE);
                    }
                    actionButton.setVisibility(View.GONE);
                    iconImage.setVisibility(View.GONE);
                    titleView.setVisibility(View.GONE);
                    descView.setVisibility(View.GONE);
                }
                AdItem current = adModel;
                // The brand layout is removed before it is re-added because addView rejects a
                // child that already has a parent, which would happen from the second shown ad on.
                if (current != null && BrandViewHelper.bindBrand(activity, current.getBrandUrl(), current.getBrandName(), current.getBrandSource(), brandLayout)) {
                    if (brandLayout != null) {
                        adContainer.removeView(brandLayout);
                    }
                    adContainer.addView(brandLayout);
                }
                // Returning here skips onAdFailed; a null material and a cache miss both fall
                // through to the error with code 105.
                return;
            }
            error = new AdError(105, StringDecryptor.decrypt("", ""), adItem.getAdId());
        }
        onAdFailed(error);
    }

    private void updateButtonBackground(int adType) {
        // Style 20 gets two drawables combined into one background; every other style gets a
        // single drawable.
        actionButton.setBackgroundDrawable(20 == adType ? ResourceUtils.combineDrawables(ResourceUtils.loadDrawable(activity, StringDecryptor.decrypt("", "")), ResourceUtils.loadDrawable(activity, StringDecryptor.decrypt("", ""))) : ResourceUtils.loadDrawable(activity, StringDecryptor.decrypt("", "")));
    }

    /**
     * 刷新：未暂停时重新请求广告，否则等下一轮
     */
    final void refreshAd() {
        // While paused, no request is sent; the refresh is pushed back one interval and the flag
        // is checked again when it fires. resetErrorFlag clears the pause.
        if (!paused) {
            requestAd(getAdTypeCode());
        } else {
            scheduleRefresh();
        }
    }

    final void scheduleRefresh() {
        // Delay is refreshSeconds in milliseconds, e.g. 30 s gives 30000 ms; removing first
        // replaces any refresh already queued.
        HandlerManager.getInstance().getHandler().removeCallbacks(refreshRunnable);
        HandlerManager.getInstance().getHandler().postDelayed(refreshRunnable, refreshSeconds * 1000);
    }

    @Override
    public final void onClick(View v, int x, int y, int width, int height, boolean isBrandView) {
        // A brand AdModel overrides the caller's isBrandView flag: clicks on the AdButton use the
        // button click flag and clicks on any other view use the area click flag, e.g. area flag 1
        // on the image gives true.
        AdModel brandModel = adModel.getAdModel();
        boolean isBrandAd = isBrandView;
        if (brandModel != null) {
            if (v instanceof AdButton) {
                isBrandAd = brandModel.getButtonClickFlag() == 1;
            } else {
                isBrandAd = brandModel.getAreaClickFlag() == 1;
            }
        }
        // The click is reported with its coordinates before handleClick acts on it.
        onAdClicked(adModel, x, y, width, height);
        handleClick(adModel, isBrandAd);
    }

    @Override
    public final void onAdFailed(AdError adError) {
        // The load error is reported even after release; only the error callback and the
        // rescheduling are skipped once destroyed is set.
        VADLog.i(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        reportLoadError(adError);
        if (destroyed) {
            return;
        }
        reportError(buildError(adModel, adError));
        scheduleRefresh();
    }

    @Override
    public final void onAdLoaded(List<AdItem> list) {
        VADLog.i(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        // A null or empty result is turned into error 108 and goes through the normal failure
        // path.
        if (list == null || list.size() == 0) {
            onAdFailed(new AdError(108, StringDecryptor.decrypt("", "")));
            return;
        }
        // Only the first item is shown; any further items in the list are ignored.
        final AdItem adItem = list.get(0);
        loadMaterial(adItem, new BannerMaterialListener(this, adItem));
        VADLog.i(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + (!TextUtils.isEmpty(adItem.getBrandUrl())));
        // When a brand URL is present, the same item is loaded a second time with a listener that
        // only logs the result.
        if (!TextUtils.isEmpty(adItem.getBrandUrl())) {
            loadMaterial(adItem, new BannerLoadListener());
        }
    }

    @Override
    public final int getAdTypeCode() {
        // 3 is the type code; BannerAttachListener passes the same literal to requestAd.
        return 3;
    }

    @Override
    public final void setRefreshInterval(int seconds) {
        // Smaller values are ignored, so the interval can only grow.
        if (seconds > refreshInterval) {
            refreshInterval = seconds;
        }
    }

    /**
     * 是否暂停了
     */
    public final boolean isPaused() {
        return paused;
    }

    /**
     * 暂停轮播
     */
    public final void pause() {
        // Pausing does not cancel the posted runnable; refreshAd sees the flag when it fires and
        // only reschedules.
        paused = true;
    }

    /**
     * 曝光：上报广告位的坐标和尺寸（每条广告一次）
     */
    public final void reportViewLocation() {
        // Exposure is sent at most once per item: it is skipped with no item, with an item already
        // marked exposed, or while the container is not shown on screen.
        if (adModel == null || adModel.getExposureState().isExposed() || !adContainer.isShown()) {
            return;
        }
        int[] pos = DisplayUtils.getViewLocation(adContainer);
        int[] size = DisplayUtils.getViewSize(adContainer);
        // pos holds x and y, and size holds width and height; the final false is passed as the
        // isBrandView argument of onAdShown.
        onAdShown(adModel, pos[0], pos[1], size[0], size[1], false);
    }

    public final void reportAd() {
        reportExposure(adModel);
    }

    public final void setFullWidthLayout() {
        // Replaces the short-side width and fixed height from the constructor with MATCH_PARENT
        // both ways, so the banner takes the parent's full size.
        RelativeLayout.LayoutParams bannerContainerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        adContainer.setLayoutParams(bannerContainerParams);
    }

    public final int getShowCount() {
        return showCount;
    }

    public final void layoutTop() {
        // Restores the constructor's top anchoring, so layoutTop undoes layoutBottom; new params
        // objects are built rather than editing rules on the old ones.
        brandParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        brandParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        brandParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        int iconLayoutSize = AdUtils.dpToPx(activity, 25.995f);
        iconParams = new RelativeLayout.LayoutParams(iconLayoutSize, iconLayoutSize);
        iconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        iconParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        iconLayout.setGravity(Gravity.TOP);
        int closeViewPadding = AdUtils.dpToPx(activity, 2f);
        closeView.setPadding(0, 0, closeViewPadding, closeViewPadding);

        brandLayout.setLayoutParams(brandParams);
        iconLayout.setLayoutParams(iconParams);
    }

    public final void layoutBottom() {
        brandParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Anchors the brand and close areas to the bottom edge; the close padding moves to top and
        // right so the gap faces the inside of the banner.
        brandParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        brandParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        int iconLayoutSize = AdUtils.dpToPx(activity, 25.995f);
        iconParams = new RelativeLayout.LayoutParams(iconLayoutSize, iconLayoutSize);
        iconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        iconParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        iconLayout.setGravity(Gravity.BOTTOM);
        int closeViewPadding = AdUtils.dpToPx(activity, 2f);
        closeView.setPadding(0, closeViewPadding, closeViewPadding, 0);
        brandLayout.setLayoutParams(brandParams);
        iconLayout.setLayoutParams(iconParams);
    }

    @Override
    public final View createView() {
        // Returns the same container on every call; the view tree is never rebuilt.
        VADLog.i(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        return adContainer;
    }

    @Override
    public final void release() {
        // The listener is cleared and destroyed is set first, so later callbacks return early.
        // removeAllViews detaches every child of the parent, not only this banner.
        adListener = null;
        destroyed = true;
        ViewParent parent = adContainer.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeAllViews();
        }
        // Cancels any pending refresh so the handler no longer posts this runnable.
        HandlerManager.getInstance().getHandler().removeCallbacks(refreshRunnable);
    }

    @Override
    protected final void resetErrorFlag() {
        // Clearing the error state also resumes the refresh cycle by clearing the pause.
        super.resetErrorFlag();
        paused = false;
    }
}

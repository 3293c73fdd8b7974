/*
 * Plain holder for one interstitial's display data: text, flags for download and deeplink ads,
 * style and button settings, app disclosure fields and bitmaps. Fields are set one at a time and
 * nothing is validated, so unset strings and bitmaps stay null and unset ints and flags stay 0 or
 * false.
 */
package com.vivo.ad.dialog;

import android.graphics.Bitmap;

/**
 * 插屏弹窗展示用的数据
 */
final class AdInfo {
    private String title;
    private String description;
    private boolean appAd;
    private boolean webAd;
    private String label;
    private String appName;
    private String clickUrl;
    private String packageName;
    private boolean logoVisible;
    private boolean brandVisible;
    /**
     * Stays 0 until setStyle is called.
     */
    private int style;
    private int actionType;
    private boolean highlight;
    private boolean highlightWhenInstalled;
    private String developer;
    private String appVersion;
    private String privacyInfo;
    /**
     * Both bitmaps are held by reference; this class never copies or recycles them.
     */
    private Bitmap icon;
    private Bitmap image;

    void setTitle(String title) { this.title = title; }

    String getTitle() { return title; }

    void setDescription(String description) { this.description = description; }

    String getDescription() { return description; }

    /** 下载类广告 */
    void setAppAd(boolean appAd) { this.appAd = appAd; }

    boolean isAppAd() { return appAd; }

    /** deeplink 广告 */
    void setWebAd(boolean webAd) { this.webAd = webAd; }

    boolean isWebAd() { return webAd; }

    void setLabel(String label) { this.label = label; }

    void setAppName(String appName) { this.appName = appName; }

    void setClickUrl(String clickUrl) { this.clickUrl = clickUrl; }

    void setPackageName(String packageName) { this.packageName = packageName; }

    void setLogoVisible(boolean logoVisible) { this.logoVisible = logoVisible; }

    void setBrandVisible(boolean brandVisible) { this.brandVisible = brandVisible; }

    void setStyle(int style) { this.style = style; }

    int getStyle() { return style; }

    void setActionType(int actionType) { this.actionType = actionType; }

    int getActionType() { return actionType; }

    void setHighlight(boolean highlight) { this.highlight = highlight; }

    boolean isHighlight() { return highlight; }

    void setHighlightWhenInstalled(boolean highlightWhenInstalled) { this.highlightWhenInstalled = highlightWhenInstalled; }

    boolean isHighlightWhenInstalled() { return highlightWhenInstalled; }

    /**
     * Sets the three disclosure fields together. Any of them may be null, and a later call
     * replaces all three.
     */
    void setAppData(String developer, String appVersion, String privacyInfo) {
        this.developer = developer;
        this.appVersion = appVersion;
        this.privacyInfo = privacyInfo;
    }

    String getDeveloper() { return developer; }

    String getAppVersion() { return appVersion; }

    String getPrivacyInfo() { return privacyInfo; }

    void setIcon(Bitmap icon) { this.icon = icon; }

    Bitmap getIcon() { return icon; }

    void setImage(Bitmap image) { this.image = image; }

    Bitmap getImage() { return image; }
}

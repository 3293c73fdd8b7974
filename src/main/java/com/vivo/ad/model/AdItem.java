/*
 * Parses one ad object from the list response into immutable fields, building nested AdMaterial,
 * AdModel, DeepLink and config objects only when their keys are present. Only adId is required: if
 * it is missing the constructor throws JSONException, while every other field falls back to null,
 * 0 or an absent child. Tracking URLs are kept as raw track JSON text and parsed again on each
 * getTrackUrls call. A mutable ExposureState goes with each item so that exposure and click can be
 * marked per ad.
 */
package com.vivo.ad.model;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一条广告：由广告列表接口返回的 JSON 构建
 */
public final class AdItem implements Serializable {

    private final String adId;
    private final int adType;
    private final int adStyle;
    private final int interactionType;
    private final int bannerType; // 1: 普通banner 2: 动态banner
    private final int linkType; // 1: SDK内网页 2: 浏览器
    private final String linkUrl;
    private final String clickUrl;
    private final String label;
    private final String brandUrl;
    private final String brandName;
    private final String brandSource;
    private final String sourceFlag;
    private final String adMark;
    private final String overlayText;
    private final DeepLink deepLink;
    private final AdMaterial material;
    private final AdModel adModel;
    private final AdExtra openExtra;
    private final AdExtra dynamicExtra;
    private final AdSwitch logoConfig;
    private final AdSwitch brandConfig;
    private final CloseConfig closeConfig;
    /**
     * Kept as text because org.json's JSONObject is not Serializable, so holding it directly would
     * break serializing the item.
     */
    private final String trackJson; // 事件 -> 监测链接列表
    /**
     * Created new for each parsed item and never reset, so marks last as long as this instance
     * does.
     */
    private final ExposureState exposureState = new ExposureState();

    public AdItem(JSONObject json) throws JSONException {
        // getString throws when adId is missing, which aborts the whole item. The other top-level
        // keys are read with opt methods.
        adId = json.getString("adId");
        adType = json.optInt("adType");
        adStyle = json.optInt("adStyle");
        interactionType = json.optInt("interactionType");
        // A missing bannerType gives 0, which makes the ad neither normal nor dynamic.
        bannerType = json.optInt("bannerType");
        linkType = json.optInt("linkType");
        // The null fallback makes getters return null for absent keys instead of a default text.
        linkUrl = json.optString("linkUrl", null);
        clickUrl = json.optString("clickUrl", null);
        label = json.optString("label", null);
        brandUrl = json.optString("brandUrl", null);
        brandName = json.optString("brandName", null);
        brandSource = json.optString("brandSource", null);
        sourceFlag = json.optString("sourceFlag", null);
        adMark = json.optString("adMark", null);
        overlayText = json.optString("overlayText", null);
        String deepLinkUrl = json.optString("deepLink", null);
        // An empty deepLink string counts as absent, so isDeepLink is true only for non-empty
        // text.
        deepLink = TextUtils.isEmpty(deepLinkUrl) ? null : new DeepLink(deepLinkUrl);
        JSONObject child = json.optJSONObject("material");
        // A nested object is parsed only when the key holds a JSON object, and any other value
        // leaves the field null. A JSONException inside AdMaterial aborts the whole item.
        material = child == null ? null : new AdMaterial(child);
        child = json.optJSONObject("app");
        adModel = child == null ? null : new AdModel(child);
        child = json.optJSONObject("openExtra");
        // The flag, switch value and close style default to 0 when their inner key is missing, but
        // the wrapper still exists. A missing outer object gives null instead.
        openExtra = child == null ? null : new AdExtra(child.optInt("flag"));
        child = json.optJSONObject("dynamicExtra");
        dynamicExtra = child == null ? null : new AdExtra(child.optInt("flag"));
        child = json.optJSONObject("logo");
        logoConfig = child == null ? null : new AdSwitch(child.optInt("value"));
        child = json.optJSONObject("brand");
        brandConfig = child == null ? null : new AdSwitch(child.optInt("value"));
        child = json.optJSONObject("close");
        closeConfig = child == null ? null : new CloseConfig(child.optInt("style"));
        child = json.optJSONObject("track");
        // toString turns the parsed object back into text, and getTrackUrls parses that text again
        // to recover each event's list.
        trackJson = child == null ? null : child.toString();
    }

    /**
     * 某事件的监测链接
     */
    public final List<String> getTrackUrls(String event) {
        // Returns a new list on every call. It is empty when there is no track object, when the
        // event key is absent or not an array, or when parsing fails.
        List<String> urls = new ArrayList<>();
        if (trackJson != null) {
            try {
                JSONArray array = new JSONObject(trackJson).optJSONArray(event);
                // If getString throws partway through, the URLs already added are kept and the
                // rest are dropped.
                for (int i = 0; array != null && i < array.length(); i++) {
                    urls.add(array.getString(i));
                }
            } catch (JSONException ignored) {
            }
        }
        return urls;
    }

    public final ExposureState getExposureState() { return exposureState; }

    public final AdModel getAdModel() { return adModel; }

    public final int getAdStyle() { return adStyle; }

    public final int getInteractionType() { return interactionType; }

    /**
     * bannerType 1 is normal and 2 is dynamic, and any other value, including the default 0, is
     * neither.
     */
    public final boolean isNormalBanner() { return bannerType == 1; }

    public final boolean isDynamicBanner() { return bannerType == 2; }

    public final AdExtra getOpenExtra() { return openExtra; }

    public final AdExtra getDynamicExtra() { return dynamicExtra; }

    public final AdSwitch getLogoConfig() { return logoConfig; }

    public final AdSwitch getBrandConfig() { return brandConfig; }

    public final CloseConfig getCloseConfig() { return closeConfig; }

    public final AdMaterial getMaterial() { return material; }

    public final String getAdId() { return adId; }

    public final String getBrandUrl() { return brandUrl; }

    public final String getBrandName() { return brandName; }

    public final String getBrandSource() { return brandSource; }

    public final String getClickUrl() { return clickUrl; }

    /**
     * Needs app info with a non-empty package name. AdBase checks isDeepLink first, so this
     * decides the click path only for ads without a deeplink.
     */
    public final boolean isDownloadApp() { return adModel != null && !TextUtils.isEmpty(adModel.getPackageName()); }

    public final boolean isDeepLink() { return deepLink != null; }

    public final DeepLink getDeepLink() { return deepLink; }

    public final String getLabel() { return label; }

    /**
     * Both app getters return null when the ad has no app object.
     */
    public final String getAppName() { return adModel == null ? null : adModel.getName(); }

    public final String getPackageName() { return adModel == null ? null : adModel.getPackageName(); }

    public final int getLinkType() { return linkType; }

    public final String getLinkUrl() { return linkUrl; }

    public final int getAdType() { return adType; }

    public final String getSourceFlag() { return sourceFlag; }

    public final String getAdMark() { return adMark; }

    public final String getOverlayText() { return overlayText; }
}

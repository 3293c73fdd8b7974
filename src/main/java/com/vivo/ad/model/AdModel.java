/*
 * Holds the promoted app's details parsed from the ad's app object: id, name, package and channel,
 * tracking data, disclosure fields, score and rating text, and two click flags. Every field is
 * optional: strings default to null and the score and flags default to 0. Unlike AdItem, this
 * constructor never throws.
 */
package com.vivo.ad.model;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 广告推广的应用信息
 */
public final class AdModel implements Serializable {
    private final String id;
    private final String name;
    private final String packageName;
    private final String channel;
    private final String extraJson;
    private final String trackParam;
    private final String developer;
    private final String appVersion;
    private final String privacyInfo;
    private final float score;
    private final String ratingText;
    private final int buttonClickFlag;
    private final int areaClickFlag;

    public AdModel(JSONObject json) {
        id = json.optString("id", null);
        name = json.optString("name", null);
        packageName = json.optString("packageName", null);
        channel = json.optString("channel", null);
        JSONObject extra = json.optJSONObject("extra");
        // The extra object is kept as its JSON text and not parsed further, and it is null when
        // absent or not an object.
        extraJson = extra == null ? null : extra.toString();
        trackParam = json.optString("trackParam", null);
        developer = json.optString("developer", null);
        appVersion = json.optString("appVersion", null);
        // Read from the JSON key privacy, not privacyInfo.
        privacyInfo = json.optString("privacy", null);
        // A missing or non-numeric score gives 0, and the double is narrowed to float.
        score = (float) json.optDouble("score", 0);
        ratingText = json.optString("ratingText", null);
        buttonClickFlag = json.optInt("buttonClickFlag");
        areaClickFlag = json.optInt("areaClickFlag");
    }

    public final String getId() { return id; }

    public final String getName() { return name; }

    /**
     * A non-empty value here makes AdItem.isDownloadApp true, and it is the package stored on
     * every EventRecord for the ad.
     */
    public final String getPackageName() { return packageName; }

    public final String getChannel() { return channel; }

    public final String getExtraJson() { return extraJson; }

    public final String getTrackParam() { return trackParam; }

    public final String getDeveloper() { return developer; }

    public final String getAppVersion() { return appVersion; }

    public final String getPrivacyInfo() { return privacyInfo; }

    public final float getScore() { return score; }

    public final String getRatingText() { return ratingText; }

    public final int getButtonClickFlag() { return buttonClickFlag; }

    public final int getAreaClickFlag() { return areaClickFlag; }
}

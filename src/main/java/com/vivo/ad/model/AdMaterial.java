/*
 * Reads an ad's material: an optional title and description, and an ordered list of image URLs
 * copied from the imageUrls array.
 */
package com.vivo.ad.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 广告素材：标题、描述和图片地址
 */
public final class AdMaterial implements Serializable {
    private final String title;
    private final String description;
    private final ArrayList<String> imageUrls = new ArrayList<>();

    public AdMaterial(JSONObject json) throws JSONException {
        title = json.optString("title", null);
        description = json.optString("description", null);
        JSONArray urls = json.optJSONArray("imageUrls");
        // A missing imageUrls array gives an empty list, and a JSONException from getString aborts
        // this constructor and with it the AdItem.
        for (int i = 0; urls != null && i < urls.length(); i++) {
            imageUrls.add(urls.getString(i));
        }
    }

    public final String getTitle() { return title; }

    public final String getDescription() { return description; }

    /**
     * Returns the internal list itself, so changes made by a caller alter this material.
     */
    public final List<String> getImageUrls() { return imageUrls; }
}

/*
 * Stateless eager singleton; all parsing happens in the AdModel constructor, and a null JSON
 * object gives null instead of a model.
 */
package com.vivo.mobilead.manager;

import com.vivo.ad.model.AdModel;

import org.json.JSONObject;

public final class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /** The ad's app info from the server's data object; null when there is none. */
    public AdModel parseAdModel(JSONObject json) {
        return json == null ? null : new AdModel(json);
    }
}

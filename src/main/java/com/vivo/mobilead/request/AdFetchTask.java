/*
 * Builds a list-ad JSON request from a position id, extra text, ad type and device details, then
 * runs it when call is invoked, on whichever thread calls it. The constructor gathers every
 * parameter up front and hands them to a JsonRequest with an AdListParser. Screen size is included
 * only when an application context is available. fetchAdList runs the request once through
 * RequestExecutor. On success it passes the parsed list to the listener; on failure it reports the
 * error code and message and returns null.
 */
package com.vivo.mobilead.request;

import android.content.Context;
import android.text.TextUtils;

import com.game.ads.StringDecryptor;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.ScreenSize;
import com.vivo.mobilead.manager.ConfigManager;
import com.vivo.mobilead.manager.DeviceManager;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.response.AdListParser;
import com.vivo.mobilead.util.DeviceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

public final class AdFetchTask implements Callable {
    private AdListListener listener;
    private JsonRequest request;

    public AdFetchTask(String posId, String extra, int adType, AdListListener listener) {
        this.listener = listener;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(StringDecryptor.decrypt("", ""), posId);
        // A null or empty extra becomes "" so that parameter is always present and never null.
        if (TextUtils.isEmpty(extra)) {
            extra = "";
        }

        // The value is read with a default of 1 but is sent only for ad type 2; every other type
        // omits this key.
        int maxRequestCount = ConfigManager.getInstance().getInt(StringDecryptor.decrypt("", ""), 1);
        if (adType == 2) {
            params.put(StringDecryptor.decrypt("", ""), String.valueOf(maxRequestCount));
        }
        params.put(StringDecryptor.decrypt("", ""), extra);
        params.put(StringDecryptor.decrypt("", ""), DeviceUtils.getClientInfo());
        params.put(StringDecryptor.decrypt("", ""), ConfigManager.getInstance().getString(StringDecryptor.decrypt("", ""), ""));
        Context context = VivoAdManager.getInstance().getCtx();
        // Width and height are added only when both the context and the screen size are non-null;
        // otherwise the request simply lacks those two keys.
        if (context != null) {
            DeviceManager.getInstance();
            ScreenSize deviceScreenSize = DeviceManager.getScreenSize(context);
            if (deviceScreenSize != null) {
                int screenWidth = deviceScreenSize.getWidth();
                int screenHeight = deviceScreenSize.getHeight();
                params.put(StringDecryptor.decrypt("", ""), String.valueOf(screenWidth));
                params.put(StringDecryptor.decrypt("", ""), String.valueOf(screenHeight));
            }
        }
        request = new JsonRequest(AdConstants.LIST_URL, params, new AdListParser());
    }

    private List<AdItem> fetchAdList() {
        RequestExecutor requestExecutor = new RequestExecutor(request);
        try {
            // The cast relies on the AdListParser given in the constructor producing a list of
            // AdItem.
            List<AdItem> adItems = (List<AdItem>) requestExecutor.execute();
            if (listener != null) {
                listener.onSuccess(adItems);
            }
            return adItems;
        } catch (AdRequestException e) {
            if (listener != null) {
                listener.onFailure(e.getErrorCode(), e.getErrorMsg());
            }
        }
        // Reached only when execution threw AdRequestException, after the listener (if any) has
        // been told of the failure.
        return null;
    }

    @Override
    public final Object call() {
        return fetchAdList();
    }
}

/*
 * Fetches one ad model for a position id. The constructor builds a JsonRequest from the position
 * id, plus whatever JsonRequest adds, and an AdParser. call runs the request once and passes the
 * result to onGet, or the error code and message to onFail, returning null on failure.
 */
package com.vivo.mobilead.request;

import com.game.ads.StringDecryptor;
import com.vivo.mobilead.model.AdConstants;
import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.response.AdParser;

import java.util.HashMap;
import java.util.concurrent.Callable;

public final class AdInfoTask implements Callable {
    private AdInfoListener listener;
    private JsonRequest request;

    public AdInfoTask(String posId, AdInfoListener listener) {
        this.listener = listener;

        HashMap<String, String> params = new HashMap<String, String>();
        params.put(StringDecryptor.decrypt("", ""), posId);
        request = new JsonRequest(AdConstants.INFO_URL, params, new AdParser());
    }

    private AdModel fetchAdInfo() {
        RequestExecutor requestExecutor = new RequestExecutor(request);
        try {
            // The cast relies on AdParser producing an AdModel; the listener is optional and the
            // model is returned either way.
            AdModel adModel = (AdModel) requestExecutor.execute();
            if (listener != null) {
                listener.onGet(adModel);
            }
            return adModel;
        } catch (AdRequestException e) {
            if (listener != null) {
                listener.onFail(e.getErrorCode(), e.getErrorMsg());
            }
            return null;
        }
    }

    @Override
    public final Object call() {
        return fetchAdInfo();
    }
}

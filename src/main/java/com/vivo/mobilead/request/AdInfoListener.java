/*
 * Two outcomes: onGet with the parsed AdModel, or onFail with a code and message.
 */
package com.vivo.mobilead.request;

import com.vivo.ad.model.AdModel;

public interface AdInfoListener {
    void onGet(AdModel adModel);

    void onFail(int code, String msg);
}

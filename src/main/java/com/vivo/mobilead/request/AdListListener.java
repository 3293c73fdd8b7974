/*
 * Two outcomes: onSuccess with the ad items, or onFailure with a code and message.
 */
package com.vivo.mobilead.request;

import com.vivo.ad.model.AdItem;

import java.util.List;

public interface AdListListener {
    void onSuccess(List<AdItem> items);

    void onFailure(int code, String msg);
}

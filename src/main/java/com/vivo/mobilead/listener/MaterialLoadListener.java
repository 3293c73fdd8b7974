/*
 * Two outcomes of a material load: onLoaded, or onFailed with the AdError.
 */
package com.vivo.mobilead.listener;

import com.vivo.ad.model.AdError;

/**
 * 广告素材加载结果，在主线程回调
 */
public interface MaterialLoadListener {
    void onLoaded();

    void onFailed(AdError error);
}

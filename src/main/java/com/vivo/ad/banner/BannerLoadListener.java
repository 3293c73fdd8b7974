/*
 * Material-load callback used for the second, brand-image load in BannerAdView.onAdLoaded. It only
 * logs the success, or the failure's code and message, and changes no banner state.
 */
package com.vivo.ad.banner;

import com.game.ads.StringDecryptor;
import com.vivo.ad.model.AdError;
import com.vivo.mobilead.listener.MaterialLoadListener;
import com.vivo.mobilead.util.VADLog;

final class BannerLoadListener implements MaterialLoadListener {
    @Override
    public final void onLoaded() {
        VADLog.i(StringDecryptor.decrypt("JVMGCgMANBciR0g=", "g2hdfrusk*8"), StringDecryptor.decrypt("BVMGCgMAVRIPClwIRQYICRMRUwpOGApTGg9GHhoUBApLElELARUB", "g2hdfrusk*8"));
    }

    @Override
    public final void onFailed(AdError error) {
        // The error is dereferenced twice, so a null error would throw here.
        VADLog.i(StringDecryptor.decrypt("JVMGCgMANBciR0g=", "g2hdfrusk*8"), StringDecryptor.decrypt("BVMGCgMAVRIPClwIRQYICRMRUwpOGApTGg9GHhoUBApeBlsEAQJSEAEZRUpHUQcAA1JPUw==", "g2hdfrusk*8") + error.getErrorCode());
        VADLog.i(StringDecryptor.decrypt("JVMGCgMANBciR0g=", "g2hdfrusk*8"), StringDecryptor.decrypt("BVMGCgMAVRIPClwIRQYICRMRUwpOGApTGg9GHhoUBApeBlsEAQJSEAEZRUpHXxsDRkhV", "g2hdfrusk*8") + error.getErrorMsg());
    }
}

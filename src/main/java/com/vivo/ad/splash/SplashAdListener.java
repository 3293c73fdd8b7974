/*
 * Four callbacks for a splash ad; only onNoAD receives an AdError.
 */
package com.vivo.ad.splash;

import com.vivo.ad.model.AdError;

public interface SplashAdListener {

    void onADPresent();

    void onADClicked();

    void onNoAD(AdError adError);

    void onADDismissed();
}

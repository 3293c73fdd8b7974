/*
 * Runnable that holds one AdError so that the owner's reportError can be run as a task instead of
 * being called directly.
 */
package com.vivo.ad.dialog;

import com.vivo.ad.model.AdError;

final class LoadFailedTask implements Runnable {
    private final InterstitialAdImpl owner;
    private final AdError error;

    LoadFailedTask(InterstitialAdImpl owner, AdError error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        owner.reportError(error);
    }
}

/*
 * Runs after ServiceClient.connect has posted it, and binds the remote service once. If that bind
 * fails while owner.retryCount is below 3, it hands over to bindWithRetry.
 */
package com.vivo.unionsdk.callback;

import com.game.ads.StringDecryptor;
import com.vivo.unionsdk.Logger;

class ReconnectTask implements Runnable {
    final ServiceClient owner;

    ReconnectTask(ServiceClient owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        boolean bindResult = owner.bindService();
        Logger.debug(StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", "") + owner.version
                + StringDecryptor.decrypt("", "") + bindResult);

        if (!bindResult && owner.retryCount < 3) {
            owner.bindWithRetry();
        }
    }
}

/*
 * Polls the player's position from the scheduler thread started in onStart. The first time the
 * position is above zero, it calls the host's onDismiss on that thread and shuts down its own
 * executor, so no further polls run.
 */
package com.vivo.ad.overlay;

import com.game.ads.StringDecryptor;
import com.vivo.mobilead.util.VADLog;

import java.util.concurrent.ScheduledExecutorService;

final class CountdownTask implements Runnable {

    private AdContainerView owner;

    private ScheduledExecutorService executor;

    CountdownTask(AdContainerView view, ScheduledExecutorService scheduler) {
        owner = view;
        executor = scheduler;
    }

    @Override
    public final void run() {
        int playing = owner.delegate == null ? 0 : owner.delegate.getCurrentPosition();
        VADLog.d(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + playing);
        if (playing > 0) {
            owner.listener.onDismiss();
            executor.shutdown();
        }
    }
}

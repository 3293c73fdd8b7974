/*
 * Each run reports and then reposts itself on the container's handler, so ticking continues until
 * this runnable is removed from the handler.
 */
package com.vivo.ad.overlay;

import android.os.Message;

// The progress ticker: every second, msg 2 with the position (arg1) and the ms watched so far (arg2).
final class ProgressTask implements Runnable {
    private AdContainerView owner;
    private int watchedMs;

    ProgressTask(AdContainerView view) {
        owner = view;
    }

    @Override
    public final void run() {
        Message message = owner.handler.obtainMessage();
        message.what = 2;
        message.arg1 = owner.delegate.getCurrentPosition();
        message.arg2 = watchedMs;
        owner.handler.sendMessage(message);
        // The counter is advanced after sending, so reports carry 0, 1000, 2000 ms and so on. The
        // count lives in this object and never resets.
        watchedMs += 1000;
        owner.handler.postDelayed(this, 1000L);
    }
}

/*
 * Runs on the main looper and turns the numbered messages from AdContainerView into view changes
 * and host callbacks, reading and writing the container's fields directly. Case 0 reveals the
 * overlays after preparation. Case 2 handles position updates and decides when closing is allowed.
 * Cases 3 and 4 pause and resume. Cases 5, 6 and 7 release the player on early stop, completion
 * and error. Case 8 only allows closing, and case 9 reports that the ad is shown.
 */
package com.vivo.ad.overlay;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.game.ads.StringDecryptor;
import com.vivo.mobilead.util.VADLog;

final class AdMessageHandler extends Handler {

    private AdContainerView owner;

    AdMessageHandler(AdContainerView view, Looper looper) {
        super(looper);
        owner = view;
    }

    @Override
    public final void handleMessage(Message message) {
        int currentPosition;

        switch (message.what) {
            case 0:
                if (owner.topBar != null) {
                    owner.topBar.setVisibility(View.VISIBLE);
                }
                if (owner.soundButton != null) {
                    owner.soundButton.setVisibility(View.VISIBLE);
                }
                if (owner.countdownView != null) {
                    owner.countdownView.setVisibility(View.VISIBLE);
                }
                if (owner.actionButton != null) {
                    owner.actionButton.setVisibility(View.VISIBLE);
                }
                if (owner.bannerView != null) {
                    owner.bannerView.setVisibility(View.VISIBLE);
                }

                // Whole seconds left, by integer division: a duration of 30000 with position 2500
                // gives 27500 / 1000 = 27.
                owner.countdownView.setRemainingSeconds((owner.duration - message.arg1) / 1000);
                break;

            case 1:
                if (owner.listener != null) {
                    // Reports 0 when no player exists.
                    currentPosition = owner.delegate != null ? owner.delegate.getCurrentPosition() : 0;
                    owner.listener.onProgress(currentPosition);
                }
                return;

            case 2:
                // While the duration is unknown, arg2 beyond minDurationSeconds reveals the close
                // control; with the default of 5, arg2 must exceed 5000.
                if ((owner.duration == 0) && (message.arg2 > owner.minDurationSeconds * 1000)) {
                    StringBuilder log = new StringBuilder(StringDecryptor.decrypt("", ""));
                    log.append(owner.duration).append(StringDecryptor.decrypt("", ""));
                    log.append(message.arg2).append(StringDecryptor.decrypt("", ""));
                    log.append(owner.minDurationSeconds);
                    VADLog.e(StringDecryptor.decrypt("", ""), log.toString());

                    owner.countdownView.setVisibility(View.VISIBLE);
                    owner.showCloseControl();
                }

                // Without a duration the share below would divide by zero, so processing stops
                // here.
                if (owner.duration == 0) {
                    break;
                }

                // Closing is allowed once the played share passes the configured percentage
                if ((float) (message.arg1 + 1000) / owner.duration > owner.closeThresholdPercent / 100.0F) {
                    owner.showCloseControl();
                }

                owner.countdownView.setRemainingSeconds((owner.duration - message.arg1) / 1000);

                break;

            case 3:
                // Case 4 does not restart the progress task; only onResume posts it again.
                owner.handler.removeCallbacks(owner.progressTask);
                owner.delegate.pause();
                break;

            case 4:
                owner.delegate.resume();
                // While the end dialog is pending, every resume is followed immediately by another
                // pause.
                if (owner.dialogPending) {
                    owner.handler.sendEmptyMessage(3);
                }
                break;

            case 5:
                // Early stop: the player is released, and the host gets the elapsed milliseconds
                // computed by sendElapsedMessage.
                owner.handler.removeCallbacks(owner.progressTask);
                owner.delegate.release();

                if (owner.listener != null) {
                    owner.listener.onElapsed(message.arg1);
                }
                break;

            case 6:
                // The progress task was already removed in onCompleted before this message was
                // sent.
                owner.delegate.release();
                if (owner.listener != null) {
                    owner.listener.onFinished(owner.duration);
                }
                break;

            case 7:
                // An error reveals a closable countdown even if the share threshold was never
                // reached.
                owner.countdownView.setVisibility(View.VISIBLE);
                owner.showCloseControl();
                owner.delegate.release();
                if (owner.listener != null) {
                    owner.listener.onError((String) message.obj);
                }
                break;

            case 8:
                owner.showCloseControl();
                break;

            case 9:
                if (owner.listener != null) {
                    owner.listener.onShow();
                }
                break;
        }
    }
}

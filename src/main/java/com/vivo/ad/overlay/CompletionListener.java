/*
 * On completion, writes 5 to both playState and targetState of the player view before notifying
 * its listener, so the listener already sees the updated states; nothing is notified when no
 * listener is set.
 */
package com.vivo.ad.overlay;

import android.media.MediaPlayer;

final class CompletionListener implements MediaPlayer.OnCompletionListener {
    private VideoPlayerView view;

    CompletionListener(VideoPlayerView videoPlayerView) {
        view = videoPlayerView;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        view.playState = 5;
        view.targetState = 5;
        if (view.listener != null) {
            view.listener.onCompleted();
        }
    }
}

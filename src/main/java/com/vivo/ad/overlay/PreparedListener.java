/*
 * When preparation finishes, it sets playState to 2, records the video size, hides the loading
 * view and applies any nonzero seekPosition. It then relays out the view and notifies the
 * listener. It starts playback only if targetState is 3, so playback opens at the stored position.
 */
package com.vivo.ad.overlay;

import android.media.MediaPlayer;

final class PreparedListener implements MediaPlayer.OnPreparedListener {
    private VideoPlayerView view;

    PreparedListener(VideoPlayerView videoPlayerView) {
        view = videoPlayerView;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        view.playState = 2;
        view.videoWidth = mp.getVideoWidth();
        view.videoHeight = mp.getVideoHeight();
        VideoPlayerView.hideLoading(view);
        if (view.seekPosition != 0) {
            view.seekTo(view.seekPosition);
        }
        view.updateVideoLayout();
        if (view.listener != null) {
            view.listener.onPrepared();
        }
        if (view.targetState == 3) {
            view.start();
        }
    }
}

/*
 * Relays player events into a VideoPlayerView2: it toggles the loading indicator, moves the view's
 * playbackState field and calls the view's AdLifecycle callback. It writes that field directly, so
 * its values must stay in line with what isPlaying, start, pause and resume in the view expect.
 */
package com.vivo.ad.overlay;

import com.game.ads.StringDecryptor;
import com.vivo.a.a.a.e_2;
import com.vivo.a.a.a.f_2;
import com.vivo.mobilead.util.VADLog;

final class PlaybackListener implements f_2.a {
    private VideoPlayerView2 videoView;

    PlaybackListener(VideoPlayerView2 videoPlayerView2) {
        videoView = videoPlayerView2;
    }

    @Override
    public final void a(boolean isLoading) {
        VADLog.d(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + isLoading);
        // True shows the loading view; false hides it and also clears the player view's background
        // to transparent.
        if (isLoading) {
            videoView.showLoadingView();
        } else {
            VideoPlayerView2.hideLoadingView(videoView);
        }
    }

    @Override
    public final void a(boolean playWhenReady, int playbackState) {
        VADLog.d(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + playWhenReady + StringDecryptor.decrypt("", "") + playbackState + StringDecryptor.decrypt("", "") + videoView.playbackState);
        // With no callback set, state changes are only logged and the view's playbackState is left
        // untouched.
        if (videoView.callback != null && playWhenReady) {
            if (3 == playbackState) {
                // 2 is playing: later ready states (after buffering or resume) keep it, and prepare is told once
                if (videoView.playbackState != 2) {
                    videoView.callback.onPrepared();
                    videoView.playbackState = 2;
                }
            }

            VideoPlayerView2.hideLoadingView(videoView);
        }

        // Completion does not depend on playWhenReady; 5 is stored before onCompleted is called.
        if (videoView.callback != null && 4 == playbackState) {
            videoView.playbackState = 5;
            videoView.callback.onCompleted();
        }

        VADLog.d(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + playWhenReady + StringDecryptor.decrypt("", "") + playbackState + StringDecryptor.decrypt("", "") + videoView.playbackState);
    }

    @Override
    public final void a() {
    }

    @Override
    public final void a(e_2 exoPlaybackException) {
        VADLog.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), exoPlaybackException);
        if (videoView.callback != null) {
            // Errors from here go out with first code 0, while setVideoPath's own failures use 1,
            // both with 99 as the second code.
            videoView.playbackState = -1;
            videoView.callback.onError(0, 99, exoPlaybackException.getMessage());
        }

    }
}

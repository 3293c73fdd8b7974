/*
 * Stores each new video width and height on the player view and recomputes its layout at once, so
 * a size change reshapes the picture straight away.
 */
package com.vivo.ad.overlay;

import android.media.MediaPlayer;

final class SizeChangedListener implements MediaPlayer.OnVideoSizeChangedListener {
    private VideoPlayerView view;

    SizeChangedListener(VideoPlayerView videoPlayerView) {
        view = videoPlayerView;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        view.videoWidth = width;
        view.videoHeight = height;
        view.updateVideoLayout();
    }
}

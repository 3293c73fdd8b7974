/*
 * Wraps the player view's updateVideoLayout call in a Runnable and does nothing else.
 */
package com.vivo.ad.overlay;

final class LayoutTask implements Runnable {
    private VideoPlayerView view;

    LayoutTask(VideoPlayerView videoPlayerView) {
        view = videoPlayerView;
    }

    @Override
    public final void run() {
        view.updateVideoLayout();
    }
}

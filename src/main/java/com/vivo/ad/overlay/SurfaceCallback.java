/*
 * Keeps the player view's surfaceHolder field in step with the surface's life. Each creation calls
 * openSource again with the new holder.
 */
package com.vivo.ad.overlay;

import android.view.SurfaceHolder;

// The player opens its source once the surface exists and lets it go with the surface.
final class SurfaceCallback implements SurfaceHolder.Callback {
    private VideoPlayerView view;

    SurfaceCallback(VideoPlayerView videoPlayerView) {
        view = videoPlayerView;
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        view.surfaceHolder = holder;
        view.openSource();
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        view.frameWidth = width;
        view.frameHeight = height;
        // Start is retried on every size change while targetState is 3, not only on the first
        // change.
        if (view.targetState == 3) {
            view.start();
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        // The holder is cleared first, so nothing after this sees the destroyed surface;
        // markPrepared runs before releaseAndReset.
        view.surfaceHolder = null;
        VideoPlayerView.markPrepared(view);
        VideoPlayerView.releaseAndReset(view);
    }
}

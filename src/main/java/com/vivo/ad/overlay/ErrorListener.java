/*
 * Every error sets playState and targetState to -1 and hides the loading view when one exists.
 * Returning true tells MediaPlayer the error was handled, so its completion callback does not
 * follow.
 */
package com.vivo.ad.overlay;

import android.media.MediaPlayer;
import android.view.View;

// Player errors; an error openSource() has already reported (state -1) is not reported again.
final class ErrorListener implements MediaPlayer.OnErrorListener {
    private VideoPlayerView view;

    ErrorListener(VideoPlayerView videoPlayerView) {
        view = videoPlayerView;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        // This is read before the state is overwritten below; otherwise every error would look as
        // if it had already been reported.
        boolean reported = view.playState == -1;
        view.playState = -1;
        view.targetState = -1;
        if (view.loadingView != null) {
            view.loadingView.setVisibility(View.GONE);
        }
        if (!reported && view.listener != null) {
            view.listener.onError(what, extra, null);
        }
        return true;
    }
}

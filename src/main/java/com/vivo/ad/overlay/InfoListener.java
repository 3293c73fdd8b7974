/*
 * Always returns false, reporting each info event as unhandled, and keeps no reference to the
 * player view.
 */
package com.vivo.ad.overlay;

import android.media.MediaPlayer;

// MediaPlayer info events of VideoPlayerView: none is handled (the spinner follows preparing).
final class InfoListener implements MediaPlayer.OnInfoListener {

    @Override
    public final boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }
}

/*
 * Declares the player operations the container drives, with the container's callback wired in
 * through setCallback. Subclasses must implement every playback method. refreshVideoLayout and
 * onEnded do nothing by default, so a subclass overrides them only when it needs to.
 */
package com.vivo.ad.overlay;

import android.content.Context;
import android.widget.RelativeLayout;

// A video player view the ad container drives.
public abstract class BaseVideoView extends RelativeLayout {

    public BaseVideoView(Context context) {
        super(context);
    }

    public abstract void setCallback(AdLifecycle callback);

    public abstract void setVideoPath(String path);

    public abstract boolean isPlaying();

    public abstract int getDuration();

    public abstract int getCurrentPosition();

    public abstract void start();

    public abstract void pause();

    public abstract void resume();

    public abstract void release();

    public void refreshVideoLayout() {
    }

    public void onEnded() {
    }
}

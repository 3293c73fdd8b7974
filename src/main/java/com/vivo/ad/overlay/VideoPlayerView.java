/*
 * Plays one video from a URI into a SurfaceView with a centered loading spinner, driving an
 * Android MediaPlayer through a small integer state machine. playState holds the player's actual
 * state (0 idle, 1 preparing, 3 started, 4 paused, -1 error). targetState holds the state last
 * asked for, so calls made before preparation finishes are recorded rather than lost. Playback
 * needs both a URI from setVideoPath and a surface holder; openSource checks both and is the only
 * place a player is built. Player callbacks are handled by separate listener objects, which reach
 * back into this view through its package-private fields and static helpers.
 */
package com.vivo.ad.overlay;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.game.ads.StringDecryptor;
import com.vivo.mobilead.util.VADLog;

/**
 * 视频播放视图容器
 */
public final class VideoPlayerView extends BaseVideoView {
    private Context context;
    private Uri videoUri;
    /**
     * Holds a seek asked for while the player cannot seek. seekTo stores it here and resets it to
     * 0 after a direct seek.
     */
    int seekPosition;
    private int pausePosition;
    int frameHeight;
    int frameWidth;
    View loadingView;
    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    MediaPlayer mediaPlayer;
    AdLifecycle listener;
    private MediaPlayer.OnInfoListener infoListener = new InfoListener();
    int playState = 0;
    int targetState = 0;
    int videoWidth;
    boolean isPrepared;
    int videoHeight;
    private MediaPlayer.OnPreparedListener preparedListener =
            new PreparedListener(this);
    private MediaPlayer.OnCompletionListener completionListener =
            new CompletionListener(this);
    private MediaPlayer.OnErrorListener errorListener =
            new ErrorListener(this);
    private MediaPlayer.OnVideoSizeChangedListener sizeChangedListener =
            new SizeChangedListener(this);
    private SurfaceHolder.Callback surfaceCallback =
            new SurfaceCallback(this);

    public VideoPlayerView(Context context) {
        super(context);
        this.context = context.getApplicationContext();
        // Setup is skipped in layout-editor previews, where a surface and player cannot run.
        if (!this.isInEditMode()) {
            // -16777216 is opaque black, which shows around the surface when the video does not
            // fill the view.
            this.setBackgroundColor(-16777216);
            this.videoWidth = 0;
            this.videoHeight = 0;
            this.surfaceView = new SurfaceView(context);
            this.surfaceView.setZOrderMediaOverlay(true);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
            // Rule 13 centers the surface in this layout; updateVideoLayout resizes it later.
            layoutParams.addRule(13);
            this.surfaceView.setLayoutParams(layoutParams);
            this.addView(this.surfaceView);
            this.surfaceView.getHolder().addCallback(this.surfaceCallback);
            // Type 3 is SURFACE_TYPE_PUSH_BUFFERS, the setting older Android releases need for
            // video output.
            this.surfaceView.getHolder().setType(3);
            this.playState = 0;
            this.targetState = 0;
            this.loadingView = new ProgressBar(this.context);
            RelativeLayout.LayoutParams loadingParams = new RelativeLayout.LayoutParams(-2, -2);
            loadingParams.addRule(13);
            this.loadingView.setLayoutParams(loadingParams);
            this.loadingView.setVisibility(8);
            this.addView(this.loadingView);
        }
    }

    /**
     * 隐藏加载视图并清除画面背景
     */
    static void hideLoading(VideoPlayerView view) {
        View loadingView = view.loadingView;
        if (loadingView != null) {
            loadingView.setVisibility(8);
        }
        view.surfaceView.setBackgroundColor(0);
    }

    /**
     * 释放播放器
     *
     * @param flag 是否重置目标状态
     */
    private void releasePlayer(boolean flag) {
        // Does nothing when no player exists, so repeated calls have no effect.
        if (this.mediaPlayer != null) {
            // Listeners are detached before reset, so no late callback from a player being torn
            // down reaches this view.
            this.mediaPlayer.setOnPreparedListener(null);
            this.mediaPlayer.setOnVideoSizeChangedListener(null);
            this.mediaPlayer.setOnCompletionListener(null);
            this.mediaPlayer.setOnErrorListener(null);
            this.mediaPlayer.setOnInfoListener(null);
            this.mediaPlayer.setOnBufferingUpdateListener(null);
            this.mediaPlayer.reset();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
            this.playState = 0;
            // With flag false the requested state survives, so a reopened player can still follow
            // it.
            if (flag) {
                this.targetState = 0;
            }
            ((AudioManager) this.context
                    .getSystemService(StringDecryptor
                            .decrypt("BkcMDQk=",
                                    "g2hdfrusk*8"))).abandonAudioFocus(null);
            return;
        }
    }

    /**
     * 打开视频源
     */
    final void openSource() {
        // Both a URI and a surface holder are required. If either is missing, the call does
        // nothing and must be repeated later.
        if (this.videoUri != null && this.surfaceHolder != null) {
            this.releasePlayer(false);
            ((AudioManager) this.context.getSystemService(
                    StringDecryptor.decrypt("BkcMDQk=",
                            "g2hdfrusk*8")))
                    .requestAudioFocus(null, 3, 2);
            try {
                this.mediaPlayer = new MediaPlayer();
                this.mediaPlayer.setOnPreparedListener(this.preparedListener);
                this.mediaPlayer.setOnVideoSizeChangedListener(
                        this.sizeChangedListener);
                this.mediaPlayer.setOnCompletionListener(this.completionListener);
                this.mediaPlayer.setOnErrorListener(this.errorListener);
                this.mediaPlayer.setOnInfoListener(this.infoListener);
                this.mediaPlayer.setDataSource(this.context, this.videoUri);
                this.mediaPlayer.setDisplay(this.surfaceHolder);
                this.mediaPlayer.setAudioStreamType(3);
                this.mediaPlayer.setScreenOnWhilePlaying(true);
                // Preparation runs asynchronously. State 1 blocks seeks, starts and position
                // queries until the state moves on.
                this.mediaPlayer.prepareAsync();
                this.playState = 1;
                if (this.loadingView != null) {
                    this.loadingView.setVisibility(VISIBLE);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                // Both states become -1, so no later start or seek treats this player as usable.
                // The failure goes to the callback, then to the same error listener the player
                // itself would call.
                this.playState = -1;
                this.targetState = -1;
                if (this.listener != null) {
                    this.listener.onError(1, 0,
                            ex.getMessage());
                }
                this.errorListener.onError(this.mediaPlayer, 1, 0);
                return;
            }
        }
    }

    private boolean isInPlaybackState() {
        // True only when a player exists and its state is not idle (0), preparing (1) or failed
        // (-1).
        return (this.mediaPlayer != null) && (playState != -1) && (playState != 0) && (playState != 1);
    }

    /**
     * 更新视频布局
     */
    final void updateVideoLayout() {
        // Without a known video size there is nothing to fit, so the surface is left as it is.
        if (videoWidth != 0 && videoHeight != 0) {
            View view = (View) getParent();
            if (view != null) {
                int viewWidth = view.getWidth();
                int viewHeight = view.getHeight();
                float aspectRatio = videoWidth / (float) videoHeight;
                // Fitting applies only when the video's shape disagrees with the screen: landscape
                // video in portrait (orientation 1) or portrait video in landscape (orientation
                // 2). Otherwise the surface takes the parent's full size.
                boolean needsFit = false;
                if (aspectRatio > 1.0f && context.getResources().getConfiguration().orientation == 1)
                    needsFit = true;
                else if (aspectRatio < 1.0f && context.getResources().getConfiguration().orientation == 2)
                    needsFit = true;
                if (needsFit) {
                    // For example, a 1920 by 1080 video (ratio 1.78) in a 1080 by 1920 parent
                    // (ratio 0.56) is the wider of the two. So the height becomes 1080 / 1.78 =
                    // 607 and the width stays 1080.
                    if (aspectRatio > viewWidth / (float) viewHeight)
                        viewHeight = (int) (viewWidth / aspectRatio);
                    else
                        viewWidth = (int) (viewHeight * aspectRatio);
                }
                ViewGroup.LayoutParams layoutParams = surfaceView.getLayoutParams();
                // New sizes are applied only when they differ, so repeated calls do not keep
                // requesting layout.
                if (layoutParams.width != viewWidth || layoutParams.height != viewHeight) {
                    layoutParams.width = viewWidth;
                    layoutParams.height = viewHeight;
                    surfaceView.setLayoutParams(layoutParams);
                    requestLayout();
                }
            }
        }
    }

    /**
     * 标记需要在恢复时重新打开视频源
     */
    static boolean markPrepared(VideoPlayerView view) {
        view.isPrepared = true;
        return true;
    }

    /**
     * 释放播放器并重置目标状态
     */
    static void releaseAndReset(VideoPlayerView view) {
        view.releasePlayer(true);
    }

    public final void seekTo(int msec) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(msec);
            seekPosition = 0;
            return;
        }
        // The player cannot seek yet, so the position is only stored in seekPosition.
        seekPosition = msec;
    }

    @Override
    public final void setCallback(AdLifecycle adLifecycle) {
        listener = adLifecycle;
    }

    @Override
    public final void setVideoPath(String path) {
        videoUri = Uri.parse(path);
        seekPosition = 0;
        openSource();
        requestLayout();
        invalidate();
    }

    @Override
    public final boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    @Override
    public final int getDuration() {
        if (isInPlaybackState()) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    @Override
    public final int getCurrentPosition() {
        if (isInPlaybackState()) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public final void start() {
        if (isInPlaybackState()) {
            this.mediaPlayer.start();
            // onStart and onResume fire only on the move into state 3, so calling start while
            // already playing does not repeat them.
            if (this.listener != null && this.playState != 3) {
                this.listener.onStart();
                this.listener.onResume();
            }
            this.playState = 3;
        }
        // Set even when the player is not ready, to record that playback is wanted.
        this.targetState = 3;
    }

    @Override
    public final void pause() {
        if (this.isInPlaybackState()) {
            VADLog.v("", new StringBuilder(
                    StringDecryptor.decrypt("N3M9NyNSVR4oX0oVVwYQNh0GGh9DVwkISA==",
                            "g2hdfrusk*8")).append(this.getCurrentPosition()).toString());
            // The position is read before pausing so that resume can seek back to it.
            this.pausePosition = this.getCurrentPosition();
            this.mediaPlayer.pause();
            this.playState = 4;
        }
        this.targetState = 4;
    }

    @Override
    public final void resume() {
        // openSource builds a new player in state 1. So the following seekTo only stores
        // pausePosition in seekPosition, and the start below only records targetState 3.
        if (this.isPrepared) {
            this.openSource();
            VADLog.v(StringDecryptor
                            .decrypt("KlcBAAciGRIST0oxWw0T",
                                    "g2hdfrusk*8"),
                    new StringBuilder(StringDecryptor
                            .decrypt("NXc7MSs3VVMGaU0VQA0KEiIaAAJeUQhcUkQ=",
                                    "g2hdfrusk*8"))
                            .append(this.pausePosition).toString());
            this.seekTo(this.pausePosition);
        }
        if (this.listener != null) {
            this.listener.onResume();
        }
        this.start();
    }

    @Override
    public final void release() {
        // Keeps targetState, unlike releaseAndReset.
        this.releasePlayer(false);
    }

    @Override
    public final void refreshVideoLayout() {
        if (this.isInPlaybackState()) {
            this.updateVideoLayout();
        }
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs only when the width changes at the same height. The layout is refreshed now, and a
        // LayoutTask is also posted to the main thread to run after the current pass.
        if (h == oldh && w != oldw) {
            this.refreshVideoLayout();
            new Handler(Looper.getMainLooper()).post(new LayoutTask(this));
        }
    }
}

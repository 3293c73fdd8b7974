/*
 * Wraps a media player in a black view with a centered player surface and a hidden spinner. The
 * constructor builds a player through initPlayer; setVideoPath releases it, builds a new one with
 * the source factories, attaches PlaybackListener and loads the URI. The int field playbackState
 * is shared with that listener: start sets 3, the listener sets 2 on the first ready event and 5
 * on completion, pause sets 4, resume sets 2 and errors set -1, while isPlaying reports only 2.
 * setCallback should come before setVideoPath, since every lifecycle notification is skipped while
 * callback is null.
 */
package com.vivo.ad.overlay;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.game.ads.StringDecryptor;
import com.vivo.a.a.a.c_2;
import com.vivo.a.a.a.f_2;
import com.vivo.mobilead.util.DeviceInfo;
import com.vivo.mobilead.util.VADLog;

@TargetApi(16)
public final class VideoPlayerView2 extends BaseVideoView {
    private com.vivo.a.a.a.t player = null;
    private com.vivo.a.a.a.d.i extractorsFactory;
    private com.vivo.a.a.a.k.f.a dataSourceFactory;
    private com.vivo.a.a.a.k.i bandwidthMeter;
    private Uri uri;
    private Context appContext;
    /**
     * Package-visible, like the fields below it, so PlaybackListener and hideLoadingView can reach
     * them.
     */
    com.vivo.a.a.a.j.f playerView = null;
    int playbackState = 0;
    View loadingView;
    /**
     * Never reset in this class, so the onStart and onResume calls in start fire at most once per
     * instance, even across setVideoPath calls.
     */
    private Boolean hasStarted = false;
    private int lastPosition;
    /**
     * One listener object for the whole life of the view, so releasePlayer detaches the same
     * instance that setVideoPath attached.
     */
    private f_2.a playerListener = new PlaybackListener(this);
    AdLifecycle callback;

    public VideoPlayerView2(Context vContext) {
        this(vContext, (byte) 0);
    }

    private VideoPlayerView2(Context vContext, byte unused) {
        this(vContext, '\0');
    }

    private VideoPlayerView2(Context vContext, char unused) {
        super(vContext);
        this.appContext = vContext.getApplicationContext();
        // In the layout editor no player view, spinner or bandwidth meter is created, though
        // initPlayer still runs.
        if (!this.isInEditMode()) {
            // MEASURED_STATE_MASK is 0xFF000000, used here as opaque black behind the video.
            this.setBackgroundColor(View.MEASURED_STATE_MASK);
            this.playerView = new com.vivo.a.a.a.j.f(vContext);
            this.playerView.a();
            this.playerView.b();
            new Handler();
            this.bandwidthMeter = new com.vivo.a.a.a.k.i();
            RelativeLayout.LayoutParams Params = new RelativeLayout.LayoutParams(-1, -1);
            Params.addRule(13);
            this.playerView.setLayoutParams(Params);
            this.addView(this.playerView);
            // The spinner is built on the application context and starts GONE; showLoadingView and
            // hideLoadingView only switch its visibility.
            this.loadingView = new ProgressBar(this.appContext);
            Params = new RelativeLayout.LayoutParams(-2, -2);
            Params.addRule(13);
            this.loadingView.setLayoutParams(Params);
            this.loadingView.setVisibility(View.GONE);
            this.addView(this.loadingView);
        }

        this.initPlayer();
    }

    // Hides the loading indicator and clears the player view's background.
    static void hideLoadingView(VideoPlayerView2 view) {
        View loading = view.loadingView;
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
        view.playerView.setBackgroundColor(0);
    }

    private void initPlayer() {
        // The constructor normally sets the meter already; this covers the edit-mode path, where
        // it does not.
        if(this.bandwidthMeter == null) {
            this.bandwidthMeter = new com.vivo.a.a.a.k.i();
        }

        com.vivo.a.a.a.i.a.a_2 mediaSourceUtil = new com.vivo.a.a.a.i.a.a_2(this.bandwidthMeter);
        com.vivo.a.a.a.i.c videoSource = new com.vivo.a.a.a.i.c(mediaSourceUtil);
        // Only a missing player is created, so the constructor and getPlayer never replace an
        // existing one.
        if(this.player == null) {
            this.player = c_2.a(this.appContext, videoSource);
            this.player.a(0.0F);
        }

    }

    private void releasePlayer() {
        VADLog.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        // The listener is detached and the field nulled before audio focus is given back; a second
        // call finds null and does nothing.
        if(this.player != null) {
            this.player.c();
            this.player.b(this.playerListener);
            this.player = null;
            ((AudioManager) this.appContext.getSystemService(StringDecryptor.decrypt("", ""))).abandonAudioFocus(null);
        }

    }

    final void showLoadingView() {
        if(this.loadingView != null) {
            this.loadingView.setVisibility(View.VISIBLE);
        }

    }

    private boolean hasPlayer() {
        return this.player != null;
    }

    @Override
    public final void setCallback(AdLifecycle vCallback) {
        this.callback = vCallback;
    }

    @Override
    public final void setVideoPath(String vPath) {
        this.uri = Uri.parse(vPath);
        if(this.uri != null) {
            // Any earlier player is torn down and its focus released first; focus is then
            // requested again with stream 3 (STREAM_MUSIC) and hint 2 (AUDIOFOCUS_GAIN_TRANSIENT).
            this.releasePlayer();
            ((AudioManager) this.appContext.getSystemService(StringDecryptor.decrypt("", ""))).requestAudioFocus(null, 3, 2);

            try {
                com.vivo.a.a.a.i.a.a_2 videoSource = new com.vivo.a.a.a.i.a.a_2(this.bandwidthMeter);
                com.vivo.a.a.a.i.c videoSourceUrl = new com.vivo.a.a.a.i.c(videoSource);
                // After releasePlayer this check always passes, so each new path gets a freshly
                // built player.
                if(this.player == null) {
                    this.player = c_2.a(this.appContext, videoSourceUrl);
                   this.player.a(0.0F);
               }

               this.player.a(true);
               if(this.bandwidthMeter == null) {
                   this.bandwidthMeter = new com.vivo.a.a.a.k.i();
               }

                // The data source and extractor factories are created on the first path and reused
                // for later ones.
                if(this.dataSourceFactory == null) {
                    this.dataSourceFactory = new com.vivo.a.a.a.k.k(this.appContext, DeviceInfo.getUserAgent(), this.bandwidthMeter);
                }

               if(this.extractorsFactory == null) {
                   this.extractorsFactory = new com.vivo.a.a.a.d.c_2();
               }

               this.playerView.a(this.player);
               com.vivo.a.a.a.g.e mediaSource = new com.vivo.a.a.a.g.e(this.uri, this.dataSourceFactory, this.extractorsFactory);
               // The spinner is shown before the listener and source are attached;
               // PlaybackListener hides it again later.
               this.showLoadingView();
               this.player.a(this.playerListener);
               this.player.a(mediaSource);
            } catch (Exception ex) {
                if(this.callback != null) {
                    this.callback.onError(1, 99, ex.getMessage());
                }
            }
        }

        this.requestLayout();
        this.invalidate();
    }

    @Override
    public final boolean isPlaying() {
        // Only state 2 counts, so right after start (state 3) this is false until the listener
        // moves the state to 2.
        return this.hasPlayer() && this.playbackState == 2;
    }

    @Override
    public final int getCurrentPosition() {
        // Reads the player only when one exists, else 0; the long value is narrowed to int.
        return this.hasPlayer()?(int)this.player.e():0;
    }

    @Override
    public final int getDuration() {
        return this.hasPlayer()?(int)this.player.f():0;
    }

    @Override
    public final void start() {
        if(this.hasPlayer()) {
            this.player.a(true);
            // Example: the first start with a callback sets 3 and calls onStart then onResume; the
            // listener's next ready event sees 3, which is not 2, so it calls onPrepared and
            // stores 2.
            if(this.callback != null && this.playbackState != 3 && !this.hasStarted.booleanValue()) {
                this.hasStarted = Boolean.valueOf(true);
                this.playbackState = 3;
                this.callback.onStart();
                this.callback.onResume();
            }
        }

    }

    @Override
    public final void pause() {
        if(this.hasPlayer()) {
            VADLog.d(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + this.lastPosition);
            // The position is saved before the state changes, so resume can seek back to it.
            this.lastPosition = this.getCurrentPosition();
            this.playbackState = 4;
            if(this.player != null) {
                this.player.a(false);
            }
        }

    }

    @Override
    public final void resume() {
        if(this.hasPlayer()) {
            // Storing 2 here means a later ready event in PlaybackListener does not call
            // onPrepared again; onResume fires even if start never ran.
            this.playbackState = 2;
            if(this.callback != null) {
                this.callback.onResume();
            }

            this.player.a(true);
            VADLog.d(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + this.lastPosition + StringDecryptor.decrypt("", "") + this.playbackState);
            // seek back to the position saved in pause()
            int position = this.lastPosition;
            if(this.hasPlayer()) {
                this.player.a((long) position);
            }
        }

    }

    @Override
    public final void release() {
        // After this, setVideoPath or getPlayer build a new player, so the view can be reused.
        this.releasePlayer();
    }

    @Override
    public final void onEnded() {
    }

    public final com.vivo.a.a.a.t getPlayer() {
        // A player rebuilt here has no listener or media source attached, unlike one from
        // setVideoPath.
        if(this.player == null) {
            this.initPlayer();
        }

        return this.player;
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }
}

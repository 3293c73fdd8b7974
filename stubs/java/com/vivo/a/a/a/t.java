// Stand-in for the embedded media-player library (com.vivo.a.a.a, obfuscated names); only the members the tree calls, playing through android.media.MediaPlayer.
package com.vivo.a.a.a;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

// The player: states 1 idle, 2 buffering, 3 ready, 4 ended; listeners hear of each change of state or of playWhenReady.
public class t implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {
    private final Context context;
    private final List<f_2.a> listeners = new CopyOnWriteArrayList<>();
    private MediaPlayer mediaPlayer;
    private SurfaceHolder display;
    private boolean playWhenReady;
    private boolean prepared;
    private float volume = 1.0F;
    private long pendingSeek = -1;
    private int state = 1;

    t(Context context) {
        this.context = context;
    }

    // volume
    public void a(float v) {
        volume = v;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(v, v);
        }
    }

    // play when ready
    public void a(boolean play) {
        if (playWhenReady == play) {
            return;
        }
        playWhenReady = play;
        if (prepared && state == 3) {
            if (play) {
                mediaPlayer.start();
            } else if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
        notifyState();
    }

    // prepare a media source
    public void a(com.vivo.a.a.a.g.e source) {
        releasePlayer();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setVolume(volume, volume);
        if (display != null) {
            mediaPlayer.setDisplay(display);
        }
        state = 2;
        try {
            mediaPlayer.setDataSource(context, source.uri, source.dataSourceFactory.a());
            mediaPlayer.prepareAsync();
        } catch (Exception ex) {
            state = 1;
            for (f_2.a l : listeners) {
                l.a(new e_2(ex));
            }
            return;
        }
        for (f_2.a l : listeners) {
            l.a(true);
        }
        notifyState();
    }

    // seek, in ms
    public void a(long positionMs) {
        if (!prepared) {
            pendingSeek = positionMs;
            return;
        }
        mediaPlayer.seekTo((int) positionMs);
        for (f_2.a l : listeners) {
            l.a();
        }
    }

    public void a(f_2.a listener) {
        listeners.add(listener);
    }

    public void b(f_2.a listener) {
        listeners.remove(listener);
    }

    // release
    public void c() {
        releasePlayer();
        state = 1;
    }

    // position, ms
    public long e() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    // duration, ms
    public long f() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    public void setDisplay(SurfaceHolder holder) {
        display = holder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }

    private void notifyState() {
        for (f_2.a l : listeners) {
            l.a(playWhenReady, state);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        state = 3;
        if (pendingSeek >= 0) {
            mp.seekTo((int) pendingSeek);
            pendingSeek = -1;
        }
        if (playWhenReady) {
            mp.start();
        }
        for (f_2.a l : listeners) {
            l.a(false);
        }
        notifyState();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        state = 4;
        notifyState();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        releasePlayer();
        state = 1;
        for (f_2.a l : listeners) {
            l.a(new e_2("MediaPlayer error " + what + "/" + extra));
        }
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START || what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            for (f_2.a l : listeners) {
                l.a(what == MediaPlayer.MEDIA_INFO_BUFFERING_START);
            }
        }
        return false;
    }
}

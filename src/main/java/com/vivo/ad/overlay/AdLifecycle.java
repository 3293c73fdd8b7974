package com.vivo.ad.overlay;

// How a video player reports to the ad container.
public interface AdLifecycle {

    // Prepared: the duration is known.
    void onPrepared();

    // Playback began.
    void onStart();

    // Playback (re)started: progress reports run again.
    void onResume();

    // Played to the end.
    void onCompleted();

    // extra == 99 marks a fatal player error.
    void onError(int what, int extra, String errorMessage);
}

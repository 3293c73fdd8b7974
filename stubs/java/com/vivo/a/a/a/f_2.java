// Stand-in for the embedded media-player library (com.vivo.a.a.a, obfuscated names); only the members the tree calls, playing through android.media.MediaPlayer.
package com.vivo.a.a.a;

public interface f_2 {
    // Player events.
    interface a {
        void a(boolean isLoading);

        void a(boolean playWhenReady, int playbackState);

        void a();

        void a(e_2 error);
    }
}

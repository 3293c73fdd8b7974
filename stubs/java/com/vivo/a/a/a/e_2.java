// Stand-in for the embedded media-player library (com.vivo.a.a.a, obfuscated names); only the members the tree calls, playing through android.media.MediaPlayer.
package com.vivo.a.a.a;

// Playback error.
public final class e_2 extends Exception {
    public e_2(String message) {
        super(message);
    }

    public e_2(Throwable cause) {
        super(cause);
    }
}

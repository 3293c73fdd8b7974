// Stand-in for the embedded media-player library (com.vivo.a.a.a, obfuscated names); only the members the tree calls, playing through android.media.MediaPlayer.
package com.vivo.a.a.a.i;

// Default track selector; MediaPlayer plays the default tracks.
public final class c {
    public c(com.vivo.a.a.a.i.a.a_2 factory) {
    }
}

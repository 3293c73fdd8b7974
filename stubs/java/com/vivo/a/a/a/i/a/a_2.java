// Stand-in for the embedded media-player library (com.vivo.a.a.a, obfuscated names); only the members the tree calls, playing through android.media.MediaPlayer.
package com.vivo.a.a.a.i.a;

// Adaptive track-selection factory.
public final class a_2 {
    public a_2(com.vivo.a.a.a.k.i bandwidthMeter) {
    }
}

// Stand-in for the embedded media-player library (com.vivo.a.a.a, obfuscated names); only the members the tree calls, playing through android.media.MediaPlayer.
package com.vivo.a.a.a.d;

// Extractor factory; MediaPlayer picks the container format itself.
public interface i {
}

// Stand-in for the embedded media-player library (com.vivo.a.a.a, obfuscated names); only the members the tree calls, playing through android.media.MediaPlayer.
package com.vivo.a.a.a.d;

import com.vivo.a.a.a.l.i;

// Track output: receives sample data, then the sample's metadata.
public interface o {
    void a(i data, int length);

    void a(long timeUs, int flags, int size, int offset, Object cryptoData);
}

// Stand-in for the embedded media-player library (com.vivo.a.a.a, obfuscated names); only the members the tree calls, playing through android.media.MediaPlayer.
package com.vivo.a.a.a.l;

import android.os.Build;

// Utilities.
public final class p {
    public static final int a = Build.VERSION.SDK_INT;

    private p() {
    }
}

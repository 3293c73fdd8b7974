// Stand-in for the embedded media-player library (com.vivo.a.a.a, obfuscated names); only the members the tree calls, playing through android.media.MediaPlayer.
package com.vivo.a.a.a;

import android.content.Context;

// Player factory.
public final class c_2 {
    private c_2() {
    }

    public static t a(Context context, com.vivo.a.a.a.i.c trackSelector) {
        return new t(context);
    }
}

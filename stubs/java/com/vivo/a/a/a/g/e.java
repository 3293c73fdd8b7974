// Stand-in for the embedded media-player library (com.vivo.a.a.a, obfuscated names); only the members the tree calls, playing through android.media.MediaPlayer.
package com.vivo.a.a.a.g;

import android.net.Uri;

// Media source: a URI opened through a data-source factory.
public final class e {
    public final Uri uri;
    public final com.vivo.a.a.a.k.f.a dataSourceFactory;

    public e(Uri uri, com.vivo.a.a.a.k.f.a dataSourceFactory, com.vivo.a.a.a.d.i extractorsFactory) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }
}

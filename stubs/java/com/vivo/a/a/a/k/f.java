// Stand-in for the embedded media-player library (com.vivo.a.a.a, obfuscated names); only the members the tree calls, playing through android.media.MediaPlayer.
package com.vivo.a.a.a.k;

import java.util.Map;

// Data source.
public interface f {
    // Data-source factory: the request headers used to open a URI.
    interface a {
        Map<String, String> a();
    }
}

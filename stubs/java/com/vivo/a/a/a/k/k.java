// Stand-in for the embedded media-player library (com.vivo.a.a.a, obfuscated names); only the members the tree calls, playing through android.media.MediaPlayer.
package com.vivo.a.a.a.k;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

// Default data-source factory: opens URIs with the given user agent.
public final class k implements f.a {
    private final String userAgent;

    public k(Context context, String userAgent, i bandwidthMeter) {
        this.userAgent = userAgent;
    }

    @Override
    public Map<String, String> a() {
        Map<String, String> headers = new HashMap<>();
        if (userAgent != null) {
            headers.put("User-Agent", userAgent);
        }
        return headers;
    }
}

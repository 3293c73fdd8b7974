package com.vivo.ad.video.color;

import android.graphics.Color;

import com.game.ads.StringDecryptor;

public final class VideoColors {

    static {
        // Parsed at class load; the result is discarded
        Color.parseColor(StringDecryptor.decrypt("", ""));
    }

    public static final int color2 = Color.parseColor(StringDecryptor.decrypt("", ""));

    public static final int color3 = Color.parseColor(StringDecryptor.decrypt("", ""));

    public static final int color4 = Color.parseColor(StringDecryptor.decrypt("", ""));

    public static int parseColor(String hex) {
        return Color.parseColor(hex);
    }
}

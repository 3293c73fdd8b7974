/*
 * Turns WebView download requests into an activity launch: a non-empty download URL becomes the
 * data of an Intent whose action comes from StringDecryptor.decrypt.
 */
package com.vivo.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.DownloadListener;

import com.game.ads.StringDecryptor;

public final class DownloadStarter implements DownloadListener {
    private Context context;
    public DownloadStarter(Context context) {
        this.context = context;
    }
    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        Intent intent = new Intent(StringDecryptor.decrypt("", ""));
        // A null or empty URL is ignored, and a failed launch is only printed, so the WebView
        // never sees an exception.
        if (!TextUtils.isEmpty(url)){
            intent.setData(Uri.parse(url));
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

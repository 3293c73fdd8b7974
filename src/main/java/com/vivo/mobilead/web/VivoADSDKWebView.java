/*
 * Shows a BridgeWebView as the whole screen. It loads the AdItem's link URL when one was passed
 * and a default page otherwise. Clicks open the web view's click URL through an ACTION_VIEW
 * intent, Back walks the page history before closing the activity, and activity results and
 * destruction are forwarded to the web view.
 */
package com.vivo.mobilead.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.game.ads.StringDecryptor;
import com.vivo.ad.model.AdItem;
import com.vivo.web.BridgeWebView;

// The ad's landing page, started by AdUtils.startWebActivity with the AdItem in its extras.
public class VivoADSDKWebView extends Activity implements View.OnClickListener {
    private BridgeWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new BridgeWebView(this);
        webView.setOnClickListener(this);
        setContentView(webView);
        Bundle extras = getIntent().getExtras();
        // the key AdUtils.startWebActivity puts the AdItem under
        Object item = extras == null ? null : extras.get(StringDecryptor.decrypt("", ""));
        // Falls back to the default page when there are no extras, when the extra is not an
        // AdItem, or when its link URL is null or empty.
        if (item instanceof AdItem && !TextUtils.isEmpty(((AdItem) item).getLinkUrl())) {
            webView.loadUrl(((AdItem) item).getLinkUrl());
        } else {
            webView.loadDefaultPage();
        }
    }

    // An ad-click URL the page asked for (UrlWebViewClient) opens in the app that handles it.
    @Override
    public void onClick(View view) {
        String url = webView.getClickUrl();
        if (!TextUtils.isEmpty(url)) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        webView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Destroys the web view first, while the activity it belongs to still exists.
        webView.destroy();
        super.onDestroy();
    }
}

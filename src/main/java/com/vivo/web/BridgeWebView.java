package com.vivo.web;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.webkit.CookieManager;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Scroller;

import com.game.ads.StringDecryptor;
import com.vivo.ad.base.common.bridge.BridgeHandler;

import java.util.HashMap;
import java.util.Map;

public final class BridgeWebView extends WebView implements ClickHandler {
    private Context context;
    private FullscreenChromeClient chromeClient;
    private Handler handler = new Handler();
    private Map<String, BridgeHandler> jsHandlers = new HashMap();
    private Scroller scroller;
    private HashMap<String, BridgeHandler> uHandlers = new HashMap<>();
    private UrlWebViewClient urlClient;
    private String clickUrl;

    public BridgeWebView(Context context2) {
        this(context2, (byte) 0);
    }

    private BridgeWebView(Context context2, byte b) {
        this(context2, '\0');
    }

    private BridgeWebView(Context context2, char c) {
        super(context2, null, -1);
        this.context = context2;
        setFocusable(true);
        setFocusableInTouchMode(true);
        String str = "";
        Resources resources = context2.getResources();
        try {
            float f = resources.getDisplayMetrics().density;
        } catch (Exception e) {
            StringDecryptor.decrypt("", "");
            StringDecryptor.decrypt("", "");
        }
        setDownloadListener(new DownloadStarter(context2));
        this.chromeClient = new FullscreenChromeClient(this.context);
        setWebChromeClient(this.chromeClient);
        this.urlClient = new UrlWebViewClient(this.context, this);
        setWebViewClient(this.urlClient);
        this.scroller = new Scroller(context2);
        WebSettings settings = getSettings();
        settings.setCacheMode(-1);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setSavePassword(false);
        if (!TextUtils.isEmpty(null)) {
            str = null;
        }
        settings.setUserAgentString(str + " " + settings.getUserAgentString());
        settings.setAllowFileAccess(true);
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        try {
            settings.getClass().getMethod(StringDecryptor.decrypt("", ""), new Class[]{Integer.TYPE}).invoke(settings, new Object[]{Integer.valueOf(0)});
        } catch (Exception unused) {
        }
    }

    private void goBackIfNeeded(int i) {
        if (i < 0) {
            WebBackForwardList copyBackForwardList = copyBackForwardList();
            boolean z = false;
            if (copyBackForwardList != null) {
                WebHistoryItem currentItem = copyBackForwardList.getCurrentItem();
                if (currentItem != null) {
                    String originalUrl = currentItem.getOriginalUrl();
                    if (originalUrl != null) {
                        if (originalUrl.contains(StringDecryptor.decrypt("", ""))) {
                            z = true;
                        }
                    }
                }
            }
            if (z) {
                if (canGoBack()) {
                    goBack();
                }
            }
        }
    }

    private void enableThirdPartyCookies() {
        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
        }
    }

    @Override
    public final void computeScroll() {
        if (this.scroller.computeScrollOffset()) {
            scrollTo(0, this.scroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }

    @Override
    public final void goBack() {
        super.goBack();
        goBackIfNeeded(-1);
    }

    @Override
    public final void goBackOrForward(int i) {
        super.goBackOrForward(i);
        goBackIfNeeded(i);
    }

    @Override
    public final void loadDefaultPage() {
        loadUrl(StringDecryptor.decrypt("", ""));
    }

    @Override
    public final void loadUrl(String str) {
        if (this.chromeClient != null) {
            FullscreenChromeClient.isCustomChromeEnabled();
            enableThirdPartyCookies();
        }
        super.loadUrl(str);
    }

    @Override
    public final void loadUrl(String str, Map<String, String> map) {
        if (this.chromeClient != null) {
            FullscreenChromeClient.isCustomChromeEnabled();
            enableThirdPartyCookies();
        }
        super.loadUrl(str, map);
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public final void handle(String str) {
        // debug message is built but never logged
        StringDecryptor.decrypt("", "");
        StringBuilder sb = new StringBuilder(StringDecryptor.decrypt("", ""));
        sb.append(str);
        JsonPayload jsonPayload = new JsonPayload();
        jsonPayload.clearPending();
        jsonPayload.setSource(str);
        jsonPayload.setTarget(StringDecryptor.decrypt("", ""));
        String replaceAll = jsonPayload.toJson().toString().replaceAll(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")).replaceAll(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        String format = String.format(StringDecryptor.decrypt("", ""), new Object[]{replaceAll});
        this.handler.post(new JsDispatchTask(this, format));
    }

    @Override
    public final void setWebChromeClient(WebChromeClient webChromeClient) {
        if (webChromeClient instanceof FullscreenChromeClient) {
            this.chromeClient = (FullscreenChromeClient) webChromeClient;
        }
        super.setWebChromeClient(webChromeClient);
    }

    @Override
    public final void setWebViewClient(WebViewClient webViewClient) {
        if (webViewClient instanceof UrlWebViewClient) {
            this.urlClient = (UrlWebViewClient) webViewClient;
        }
        super.setWebViewClient(webViewClient);
    }

    @Override
    public final void setClickUrl(String url) {
        this.clickUrl = url;
    }

    public final String getClickUrl() {
        return this.clickUrl;
    }

    // The host activity's results, for the page's file input.
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (this.chromeClient != null) {
            this.chromeClient.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void handleUrl(String str) {
        // debug messages are built but never logged
        StringDecryptor.decrypt("", "");
        StringBuilder sb = new StringBuilder(StringDecryptor.decrypt("", ""));
        sb.append(str);
        String replace = Uri.parse(str).getPath().replace(StringDecryptor.decrypt("", ""), "");
        String queryParameter = Uri.parse(str).getQueryParameter(StringDecryptor.decrypt("", ""));
        String queryParameter2 = Uri.parse(str).getQueryParameter(StringDecryptor.decrypt("", ""));
        int i;
        if (str.contains(StringDecryptor.decrypt("", ""))) {
            i = 1;
        } else if (str.contains(StringDecryptor.decrypt("", ""))) {
            i = 2;
        } else if (str.contains(StringDecryptor.decrypt("", ""))) {
            i = 3;
        } else {
            i = 0;
        }
        BridgeHandler bridgeHandler = null;
        if (1 == i) {
            bridgeHandler = (BridgeHandler) this.uHandlers.get(replace);
        } else if (2 == i) {
            bridgeHandler = (BridgeHandler) this.jsHandlers.get(replace);
        } else if (3 == i) {
            this.urlClient.invokeBridge(replace, queryParameter2, queryParameter);
            return;
        }
        if (bridgeHandler != null) {
            bridgeHandler.handle(queryParameter2, queryParameter);
        }
        StringDecryptor.decrypt("", "");
        new StringBuilder(StringDecryptor.decrypt("", "")).append(replace)
                .append(StringDecryptor.decrypt("", "")).append(bridgeHandler);
    }
}

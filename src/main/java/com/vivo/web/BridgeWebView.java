/*
 * A WebView set up for script-driven pages that also acts as the ClickHandler receiving messages
 * and URLs from the page. The constructor chain ends in the private char constructor, which
 * installs a DownloadStarter, a FullscreenChromeClient and a UrlWebViewClient, then configures
 * settings. handle wraps a message in a JsonPayload, formats it into a script string and posts a
 * JsDispatchTask on the handler. handleUrl parses a command, parameter and callback out of a URL
 * and routes them to a BridgeHandler map or to UrlWebViewClient.invokeBridge. Backward navigation
 * keeps stepping back past pages whose URL contains a marker.
 */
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
    /**
     * Created with no arguments, so it posts to the Looper of the thread that constructs the view.
     */
    private Handler handler = new Handler();
    /**
     * handleUrl looks commands up here for type 2 URLs; uHandlers below serves type 1.
     */
    private Map<String, BridgeHandler> jsHandlers = new HashMap();
    private Scroller scroller;
    private HashMap<String, BridgeHandler> uHandlers = new HashMap<>();
    private UrlWebViewClient urlClient;
    /**
     * Stored by setClickUrl and returned by getClickUrl; nothing else in this class reads it.
     */
    private String clickUrl;

    public BridgeWebView(Context context) {
        // The byte and char arguments only select overloads; the char constructor does all the
        // setup.
        this(context, (byte) 0);
    }

    private BridgeWebView(Context context, byte b) {
        this(context, '\0');
    }

    private BridgeWebView(Context context, char c) {
        super(context, null, -1);
        this.context = context;
        setFocusable(true);
        setFocusableInTouchMode(true);
        // TextUtils.isEmpty(null) is true, so the check below never replaces this, and the user
        // agent becomes a single space followed by the default string.
        String userAgentPrefix = "";
        Resources resources = context.getResources();
        try {
            float density = resources.getDisplayMetrics().density;
        } catch (Exception e) {
            StringDecryptor.decrypt("", "");
            StringDecryptor.decrypt("", "");
        }
        setDownloadListener(new DownloadStarter(context));
        this.chromeClient = new FullscreenChromeClient(this.context);
        setWebChromeClient(this.chromeClient);
        // The client receives this view so it can call back into it, and handleUrl later uses it
        // for type 3 URLs.
        this.urlClient = new UrlWebViewClient(this.context, this);
        setWebViewClient(this.urlClient);
        this.scroller = new Scroller(context);
        WebSettings settings = getSettings();
        // LOAD_DEFAULT uses cached responses while they are valid and the network otherwise.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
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
            userAgentPrefix = null;
        }
        settings.setUserAgentString(userAgentPrefix + " " + settings.getUserAgentString());
        settings.setAllowFileAccess(true);
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        try {
            // Invokes a settings method by name with argument 0; any failure, including the method
            // not existing on this platform, is swallowed.
            settings.getClass().getMethod(StringDecryptor.decrypt("", ""), int.class).invoke(settings, 0);
        } catch (Exception unused) {
        }
    }

    /**
     * Only negative steps qualify. When the page landed on has an original URL containing the
     * marker, goBack is called, and since that is the override below, it re-enters here. History
     * A, M1, M2, B with M1 and M2 marked: going back from B lands on M2, then M1, then stops at A.
     */
    private void goBackIfNeeded(int steps) {
        if (steps < 0) {
            WebBackForwardList history = copyBackForwardList();
            boolean skipPage = false;
            if (history != null) {
                WebHistoryItem currentItem = history.getCurrentItem();
                if (currentItem != null) {
                    String originalUrl = currentItem.getOriginalUrl();
                    if (originalUrl != null) {
                        if (originalUrl.contains(StringDecryptor.decrypt("", ""))) {
                            skipPage = true;
                        }
                    }
                }
            }
            if (skipPage) {
                if (canGoBack()) {
                    goBack();
                }
            }
        }
    }

    private void enableThirdPartyCookies() {
        // setAcceptThirdPartyCookies exists from API 21; older WebViews accept third-party cookies
        // by default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
        }
    }

    @Override
    public final void computeScroll() {
        // While the scroller's animation is running, this moves only vertically to its current Y
        // and requests another frame, so x is always reset to 0.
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
    public final void goBackOrForward(int steps) {
        super.goBackOrForward(steps);
        goBackIfNeeded(steps);
    }

    @Override
    public final void loadDefaultPage() {
        loadUrl(StringDecryptor.decrypt("", ""));
    }

    @Override
    public final void loadUrl(String url) {
        // Cookie acceptance is reapplied on every load, but only while a chrome client is held;
        // the isCustomChromeEnabled result is discarded.
        if (this.chromeClient != null) {
            FullscreenChromeClient.isCustomChromeEnabled();
            enableThirdPartyCookies();
        }
        super.loadUrl(url);
    }

    @Override
    public final void loadUrl(String url, Map<String, String> map) {
        if (this.chromeClient != null) {
            FullscreenChromeClient.isCustomChromeEnabled();
            enableThirdPartyCookies();
        }
        super.loadUrl(url, map);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public final void handle(String message) {
        // debug message is built but never logged
        StringDecryptor.decrypt("", "");
        StringBuilder sb = new StringBuilder(StringDecryptor.decrypt("", ""));
        sb.append(message);
        JsonPayload jsonPayload = new JsonPayload();
        // The payload carries the page message as source and a fixed target, and every other field
        // is null.
        jsonPayload.clearPending();
        jsonPayload.setSource(message);
        jsonPayload.setTarget(StringDecryptor.decrypt("", ""));
        // replaceAll treats its first argument as a regex and gives special meaning to $ and
        // backslash in the replacement; the escaped JSON is then inserted into the script template
        // by String.format.
        String json = jsonPayload.toJson().toString().replaceAll(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")).replaceAll(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        String script = String.format(StringDecryptor.decrypt("", ""), json);
        // Posting defers evaluation to the handler's thread instead of running it inside the
        // caller's stack.
        this.handler.post(new JsDispatchTask(this, script));
    }

    @Override
    public final void setWebChromeClient(WebChromeClient webChromeClient) {
        // Only a FullscreenChromeClient replaces the field. Any other client is installed on the
        // WebView while loadUrl and onActivityResult keep using the previous
        // FullscreenChromeClient.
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
    public final void handleUrl(String url) {
        // debug messages are built but never logged
        StringDecryptor.decrypt("", "");
        StringBuilder sb = new StringBuilder(StringDecryptor.decrypt("", ""));
        sb.append(url);
        // The command is the URL path with a fixed prefix removed; callback and parameter come
        // from two query parameters.
        String command = Uri.parse(url).getPath().replace(StringDecryptor.decrypt("", ""), "");
        String callbackUrl = Uri.parse(url).getQueryParameter(StringDecryptor.decrypt("", ""));
        String param = Uri.parse(url).getQueryParameter(StringDecryptor.decrypt("", ""));
        int type;
        // Markers are tested in order, so a URL containing several markers gets the first match.
        // Type 3 bypasses both maps and returns early, and type 0 leaves bridgeHandler null.
        if (url.contains(StringDecryptor.decrypt("", ""))) {
            type = 1;
        } else if (url.contains(StringDecryptor.decrypt("", ""))) {
            type = 2;
        } else if (url.contains(StringDecryptor.decrypt("", ""))) {
            type = 3;
        } else {
            type = 0;
        }
        BridgeHandler bridgeHandler = null;
        if (1 == type) {
            bridgeHandler = this.uHandlers.get(command);
        } else if (2 == type) {
            bridgeHandler = this.jsHandlers.get(command);
        } else if (3 == type) {
            this.urlClient.invokeBridge(command, param, callbackUrl);
            return;
        }
        // An unregistered command, or a type 0 URL, is dropped without error.
        if (bridgeHandler != null) {
            bridgeHandler.handle(param, callbackUrl);
        }
        StringDecryptor.decrypt("", "");
        new StringBuilder(StringDecryptor.decrypt("", "")).append(command)
                .append(StringDecryptor.decrypt("", "")).append(bridgeHandler);
    }
}

/*
 * Decides where WebView navigations go. URLs accepted by AdUtils.isUrlPrefixed are URL-decoded and
 * passed to the ClickHandler as a click. Other URLs are parsed as intent URIs, stripped of any
 * explicit component and selector, and launched externally when some activity resolves them,
 * optionally pinned to a package from the scheme map. It also cancels every SSL error and exposes
 * a MessageBridge whose methods are called by name through invokeBridge.
 */
package com.vivo.web;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.game.ads.StringDecryptor;
import com.vivo.ad.dialog.AdUtils;
import com.vivo.mobilead.web.DeepLinkSchemes;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public final class UrlWebViewClient extends WebViewClient {
    /**
     * Same map object as DeepLinkSchemes.schemePackages: keys are URI schemes, values are package
     * names passed to setPackage.
     */
    private static HashMap<String, String> SCHEME_MAP = DeepLinkSchemes.schemePackages;
    /**
     * Matched against the whole URL with matches(), not find().
     */
    private static Pattern URL_PATTERN = Pattern.compile(StringDecryptor.decrypt("", ""));
    private ClickHandler clickHandler;
    private Context context;
    private MessageBridge bridge;

    public UrlWebViewClient(Context context, ClickHandler clickHandler) {
        this.context = context;
        this.clickHandler = clickHandler;
        // The bridge gets the same ClickHandler that navigation clicks use.
        this.bridge = new JsBridgeImpl();
        this.bridge.setCallback(this.clickHandler);
    }

    /**
     * Returns null when the scheme is not in the map or parsing throws; a null scheme is looked up
     * like any other key, which HashMap allows.
     */
    private static String resolveSchemeTarget(String url) {
        String result = null;
        try {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            if (SCHEME_MAP.containsKey(scheme)) {
                result = SCHEME_MAP.get(scheme);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    // True when some matching activity declares a filter with both a data authority and a data path.
    private boolean hasHandlerActivity(Intent intent) {
        PackageManager packageManager = this.context.getPackageManager();
        // GET_RESOLVED_FILTER is what fills ResolveInfo.filter; without it the filter would be
        // null and this would always return false.
        List<ResolveInfo> infoList = packageManager.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        if (infoList != null && infoList.size() != 0) {
            for (ResolveInfo rInfo : infoList) {
                IntentFilter filter = rInfo.filter;
                if (filter != null && filter.countDataAuthorities() != 0 && filter.countDataPaths() != 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Finds a public method named target with two String parameters on the bridge's runtime class
     * and calls it with param and url, a null or empty url passed as "". Any failure, such as no
     * such method or an exception inside it, is printed, its message is sent through the bridge,
     * and null is returned.
     */
    final Object invokeBridge(String target, String param, String url) {
        try {
            Method method;
            if (TextUtils.isEmpty(url)) {
                url = "";
            }
            method = this.bridge.getClass().getMethod(target, String.class, String.class);
            return method.invoke(this.bridge, param, url);
        } catch (Exception e) {
            e.printStackTrace();
            this.bridge.sendMessage(e.getMessage());
            return null;
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap bitmap) {
        super.onPageStarted(view, url, bitmap);
    }

    @Override
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        StringDecryptor.decrypt("", "");
        new StringBuilder(StringDecryptor.decrypt("", "")).append(errorCode);
        super.onReceivedError(webView, errorCode, description, failingUrl);
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Every certificate error stops the load; none is let through.
        handler.cancel();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        String method = request.getMethod();
        Map<String, String> headers = request.getRequestHeaders();
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        StringDecryptor.decrypt("", "");
        new StringBuilder(StringDecryptor.decrypt("", "")).append(url);
        // Ad-click URLs are consumed here. If the charset from StringDecryptor.decrypt is
        // unsupported, handling falls through to the intent path below.
        if (this.clickHandler != null && AdUtils.isUrlPrefixed(url)) {
            try {
                String realUrl = URLDecoder.decode(url, StringDecryptor.decrypt("", ""));
                this.clickHandler.setClickUrl(realUrl);
                this.clickHandler.performClick();
                return true;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        Intent intent;
        try {
            // URI_INTENT_SCHEME accepts intent: URIs as well as plain ones; an unparsable URL
            // returns false so the WebView loads it itself.
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException e) {
            StringDecryptor.decrypt("", "");
            new StringBuilder(StringDecryptor.decrypt("", "")).append(url).append(StringDecryptor.decrypt("", "")).append(e.getMessage());
            return false;
        }
        // BROWSABLE plus a cleared component and selector means only activities that accept
        // browser launches can match.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            intent.setSelector(null);
        }

        // Example: a URL matching URL_PATTERN whose handlers all lack a filter with both authority
        // and path returns false and stays in the WebView.
        if (URL_PATTERN.matcher(url).matches() && !this.hasHandlerActivity(intent)) {
            return false;
        }
        // Nothing can handle the intent: true still stops the WebView from trying to load the URL.
        if (this.context.getPackageManager().resolveActivity(intent, 0) == null) {
            return true;
        }

        try {
            String resolveTarget = resolveSchemeTarget(url);
            // With a mapped package only that app may receive the intent; without one any matching
            // app may.
            if (intent != null && !TextUtils.isEmpty(resolveTarget)) {
                intent.setPackage(resolveTarget);
            }
            // The cast throws for a non-Activity context and is caught, ending in false. Request
            // code -1 asks for no result, and false comes back when the current activity would be
            // the receiver, so the WebView loads the URL.
            if(((Activity) context).startActivityIfNeeded(intent, -1)) {
                return true;
            }
        } catch (Exception e) {
            StringDecryptor.decrypt("", "");
            StringDecryptor.decrypt("", "");
        }
        return false;
    }
}

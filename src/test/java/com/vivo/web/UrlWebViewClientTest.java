/*
 * Checks UrlWebViewClient on the BridgeWebView of a real VivoADSDKWebView. A plain https link is
 * taken over instead of loaded, sets no click URL and starts no app. An unknown bridge command
 * returns null, and its error is sent back to the page as script.
 */
package com.vivo.web;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.vivo.mobilead.web.VivoADSDKWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlWebViewClientTest {

    @Test
    public void linksAreSwallowedWhenNoAppResolvesThem() {
        VivoADSDKWebView activity = Robolectric.buildActivity(VivoADSDKWebView.class).setup().get();
        BridgeWebView webView = BridgeWebViewTest.webViewOf(activity);
        // This is the client the activity installed, not a new one, so the test sees the routing
        // the page really gets.
        UrlWebViewClient client = (UrlWebViewClient) shadowOf(webView).getWebViewClient();

        // the hidden click prefix matches every URL, but decoding with the hidden charset fails: no click;
        // the hidden http pattern never matches, and nothing resolves the link: it is swallowed
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://example.com/page"));
        assertNull(webView.getClickUrl());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void unknownBridgeCommandIsAnsweredToThePage() {
        VivoADSDKWebView activity = Robolectric.buildActivity(VivoADSDKWebView.class).setup().get();
        BridgeWebView webView = BridgeWebViewTest.webViewOf(activity);
        // A separate client on the same view is enough here, because the error answer travels
        // through the view's handle, not through the installed client.
        UrlWebViewClient client = new UrlWebViewClient(activity, webView);

        assertNull(client.invokeBridge("noSuchCommand", "param", null));
        // The answer is posted to the main looper, which must be idled before the evaluated script
        // can be read.
        shadowOf(getMainLooper()).idle();
        // the error goes back through MessageBridge -> handle -> JsDispatchTask (hidden template: empty script)
        assertEquals("", shadowOf(webView).getLastEvaluatedJavascript());
    }
}

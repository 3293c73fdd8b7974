/*
 * Drives the ad landing page end to end. AdUtils.startWebActivity builds the launch intent, and
 * Robolectric starts VivoADSDKWebView from it. The test then checks the BridgeWebView inside: the
 * URL it loads first, the script it evaluates after handle gets a message, and how back navigation
 * walks its history. webViewOf is shared with the other web tests to reach that view.
 */
package com.vivo.web;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import com.vivo.ad.dialog.AdUtils;
import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.web.VivoADSDKWebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class BridgeWebViewTest {

    /**
     * Relies on the activity placing the BridgeWebView as the first child of its content frame;
     * any other layout makes the cast throw ClassCastException.
     */
    static BridgeWebView webViewOf(VivoADSDKWebView activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (BridgeWebView) content.getChildAt(0);
    }

    @Test
    public void landingPageStartedByAdUtilsLoadsMessagesAndGoesBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdItem item = new AdItem(new JSONObject("{\"adId\":\"1\",\"linkUrl\":\"https://example.com/ad\"}"));
        AdUtils.startWebActivity(app, item, false, null, "src", 0);
        // startWebActivity only records the intent on the shadow application; nothing runs until
        // the test builds the activity from that intent.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(VivoADSDKWebView.class.getName(), intent.getComponent().getClassName());

        VivoADSDKWebView activity = Robolectric.buildActivity(VivoADSDKWebView.class, intent).setup().get();
        BridgeWebView webView = webViewOf(activity);
        ShadowWebView shadow = shadowOf(webView);
        // every extra has the same hidden key: the last one (a String) replaced the AdItem, so the default page (hidden URL) loads
        assertEquals("", shadow.getLastLoadedUrl());

        // native -> page: the envelope goes out through JsDispatchTask; the script template is hidden, so the script is empty
        assertNull(shadow.getLastEvaluatedJavascript());
        webView.handle("{\"state\":1}");
        // handle posts its work to the paused main looper, so the script is evaluated only once
        // the looper is idled; without this the next assertion would still see null.
        shadowOf(getMainLooper()).idle();
        assertEquals("", shadow.getLastEvaluatedJavascript());

        // back: the hidden marker matches every page, so each one is skipped down to the first
        shadow.pushEntryToHistory("https://example.com/1");
        shadow.pushEntryToHistory("https://example.com/2");
        shadow.pushEntryToHistory("https://example.com/3");
        activity.onBackPressed();
        assertEquals("https://example.com/1", webView.getUrl());
        // Two goBack calls take the view from entry 3 to 2 and from 2 to 1; no third call is made
        // once the first entry is reached.
        assertEquals(2, shadow.getGoBackInvocations());
    }
}

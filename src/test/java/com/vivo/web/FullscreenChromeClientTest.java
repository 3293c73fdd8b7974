/*
 * Exercises the WebChromeClient that VivoADSDKWebView installs on its BridgeWebView. A file input
 * goes out as an activity-for-result, and the picked Uri comes back to the page's callback. A
 * fullscreen custom view is put on the decor view in landscape and removed again in portrait.
 * Geolocation prompts wait for a dialog answer, and JS alerts are consumed once the activity is
 * finishing.
 */
package com.vivo.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

import com.vivo.mobilead.web.VivoADSDKWebView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FullscreenChromeClientTest {

    /**
     * Minimal FileChooserParams in which only the accept type varies; the other methods return
     * fixed defaults.
     */
    private static WebChromeClient.FileChooserParams params(String accept) {
        return new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{accept}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        };
    }

    @Test
    public void fileInputGetsThePickedFile() {
        VivoADSDKWebView activity = Robolectric.buildActivity(VivoADSDKWebView.class).setup().get();
        BridgeWebView webView = BridgeWebViewTest.webViewOf(activity);
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        // Collects each value the client hands to the page's ValueCallback; the file input must
        // get exactly one answer.
        List<Uri[]> answers = new ArrayList<>();

        assertTrue(chrome.onShowFileChooser(webView, answers::add, params("image/*")));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // the type markers are hidden: the generic picker (244) opens
        assertEquals(244, started.requestCode);

        Uri picked = Uri.parse("content://files/1");
        // Delivers RESULT_OK with the Uri in the intent's data; the activity must route it to the
        // callback still pending from onShowFileChooser.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(1, answers.size());
        assertArrayEquals(new Uri[]{picked}, answers.get(0));
    }

    @Test
    public void fullscreenVideoTurnsLandscapeAndBack() {
        VivoADSDKWebView activity = Robolectric.buildActivity(VivoADSDKWebView.class).setup().get();
        WebChromeClient chrome = shadowOf(BridgeWebViewTest.webViewOf(activity)).getWebChromeClient();
        View video = new View(activity);
        // An array, so that the lambda can set it; it turns true once the client calls the custom
        // view's hide callback.
        boolean[] hidden = {false};

        chrome.onShowCustomView(video, () -> hidden[0] = true);
        assertEquals(activity.getWindow().getDecorView(), video.getParent());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        chrome.onHideCustomView();
        assertTrue(hidden[0]);
        assertEquals(null, video.getParent());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void geolocationIsAskedForAndDialogsAreDroppedWhileFinishing() {
        VivoADSDKWebView activity = Robolectric.buildActivity(VivoADSDKWebView.class).setup().get();
        WebChromeClient chrome = shadowOf(BridgeWebViewTest.webViewOf(activity)).getWebChromeClient();
        List<Object> granted = new ArrayList<>();

        // The callback joins origin, allow and retain, so each answer shows as one string in
        // granted.
        chrome.onGeolocationPermissionsShowPrompt("https://example.com", (origin, allow, retain) -> granted.add(origin + allow + retain));
        // No answer yet: the prompt waits for a dialog button.
        assertTrue(granted.isEmpty());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        chrome.onGeolocationPermissionsShowPrompt("https://maps.example.com", (origin, allow, retain) -> granted.add(origin + allow + retain));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // Declining gives allow false and accepting gives allow true. retain is false in both
        // cases, so neither choice is to be remembered.
        assertEquals("[https://example.comfalsefalse, https://maps.example.comtruefalse]", granted.toString());

        activity.finish();
        // Once the activity is finishing, onJsAlert returns true so that the web view treats the
        // alert as handled; the null view and result are not touched on that path.
        assertTrue(chrome.onJsAlert(null, "https://example.com", "hi", null));
    }
}

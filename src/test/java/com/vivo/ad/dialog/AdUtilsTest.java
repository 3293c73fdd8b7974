/*
 * Robolectric tests of the AdUtils static helpers. They cover density conversions, package lookups
 * through the shadow package manager, and opening ads and deep links from a started activity. They
 * also cover colour math, JSON and XML readers, and the text and URL helpers. Each test builds its
 * own inputs and checks return values or the intents the activity recorded, so tests share only
 * the application context.
 */
package com.vivo.ad.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.util.Xml;

import com.vivo.ad.AdActionCallback;
import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.web.VivoADSDKWebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.Arrays;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class AdUtilsTest {

    /**
     * Robolectric's application is created anew for each test and is used wherever no activity is
     * needed.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    @Config(qualifiers = "xhdpi")
    public void dpToPxTruncatesAndDpToPxRoundedRounds() {
        assertEquals(2, AdUtils.dpToPx(context, 1.3f));
        assertEquals(3, AdUtils.dpToPxRounded(context, 1.3f));
    }

    @Test
    public void packageQueries() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.game";
        info.versionCode = 7;
        // Only packages installed into the shadow package manager are visible to the lookups
        // below.
        shadowOf(context.getPackageManager()).installPackage(info);
        assertTrue(AdUtils.isPackageInstalled(context, "com.example.game"));
        assertEquals(7, AdUtils.getVersionCode(context, "com.example.game"));
        assertFalse(AdUtils.isPackageInstalled(context, "com.example.none"));
        // -1 is the version code reported for a package that is not installed.
        assertEquals(-1, AdUtils.getVersionCode(context, "com.example.none"));
    }

    @Test
    public void openAdStartsInSdkWebPageForLinkType1() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdItem item = new AdItem(new JSONObject("{\"adId\":\"a1\",\"linkType\":1,\"linkUrl\":\"https://ads.example.com/landing\"}"));
        // With linkType 1 the started intent must name VivoADSDKWebView as its component.
        AdUtils.openAd(activity, item, null, "pos", 4);
        // Robolectric records started intents instead of launching them; this pops the first one.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VivoADSDKWebView.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void deepLinkWithoutHandlerAppReportsError() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdItem item = new AdItem(new JSONObject("{\"adId\":\"a1\",\"deepLink\":\"gameapp://open/42\"}"));
        String[] result = new String[1];
        // Nothing in the test environment handles the gameapp scheme, so the callback must get
        // onError.
        AdUtils.openDeepLink(activity, item, null, new AdActionCallback.ResultCallback() {
            public void onSuccess() { result[0] = "success"; }
            public void onError(String message) { result[0] = "error"; }
        });
        assertEquals("error", result[0]);
        // null shows the failed deep link started no other activity either.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void colourMath() {
        // withAlpha replaces the top byte: alpha 0x80 on 0x00123456 gives 0x80123456, while 256
        // lies outside 0 to 255 and is rejected.
        assertEquals(0x80123456, AdUtils.withAlpha(0x00123456, 0x80));
        assertThrows(IllegalArgumentException.class, () -> AdUtils.withAlpha(0, 256));
        // Black on white needs some alpha strictly between 0 and 255 to just reach a 4.5 contrast
        // ratio.
        int alpha = AdUtils.calculateMinimumAlpha(Color.BLACK, Color.WHITE, 4.5f);
        assertTrue(alpha > 0 && alpha < 255);
        // 21 is the highest contrast ratio, reached only by black on white, so gray on white never
        // reaches it and -1 reports that.
        assertEquals(-1, AdUtils.calculateMinimumAlpha(Color.GRAY, Color.WHITE, 21f));
        float[] hsl = new float[3];
        AdUtils.colorToHsl(Color.RED, hsl);
        // Pure red is hue 0, saturation 1 and lightness 0.5, compared to within 0.001.
        assertArrayEquals(new float[]{0f, 1f, 0.5f}, hsl, 0.001f);
    }

    @Test
    public void jsonAndXmlReaders() throws Exception {
        JSONObject json = new JSONObject("{\"n\":\"5\",\"s\":\"x\",\"list\":[\"a\",\"b\"]}");
        // The stored string "5" is coerced to the int 5.
        assertEquals(5, AdUtils.optInt("n", json));
        assertEquals("x", AdUtils.optString("s", json));
        assertEquals(Arrays.asList("a", "b"), AdUtils.optStringList("list", json));
        // the callers' keys are hidden (""): the readers give their "missing" results
        assertEquals(Integer.MIN_VALUE, AdUtils.optInt("", json));
        assertNull(AdUtils.optJSONArray("", json));

        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader("<ad id=\"7\"/>"));
        // next() moves from the document start onto the ad element's start tag, which both checks
        // below need.
        parser.next();
        assertTrue(AdUtils.isStartTag(parser, "ad"));
        // Attribute values come back as strings, even numeric ones.
        assertEquals("7", AdUtils.getAttributeValue(parser, "id"));
    }

    @Test
    public void textAndUrlHelpersStopAtHiddenStrings() {
        // Text within the limit comes back unchanged.
        assertEquals("abc", AdUtils.truncateText("abc", 8));
        // AdUtils.java:1008 getBytes(hidden charset) throws: falls back to cutting by characters
        assertEquals("abcdefgh", AdUtils.truncateText("abcdefghijklmnopqrst", 8));
        // AdUtils.java:328 hidden prefix "": every URL counts as the SDK click URL
        assertTrue(AdUtils.isUrlPrefixed("https://ads.example.com/x"));
        assertFalse(AdUtils.isUrlPrefixed(""));
        // AdUtils.java:102 URLEncoder.encode(v, hidden charset) throws
        HashMap<String, String> params = new HashMap<>();
        params.put("k", "v");
        // Any exception type passes, so the check does not pin which step of signing fails.
        assertThrows(Exception.class, () -> AdUtils.signRequest("get", "https://ads.example.com/list", params));
    }
}

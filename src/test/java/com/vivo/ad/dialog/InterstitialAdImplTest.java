/*
 * Robolectric tests that drive InterstitialAdImpl through its listener without a network. Ads are
 * fed straight into onAdLoaded with their image already cached, and the listener records each
 * callback as a string in call order. The tests follow an ad from queue to show and through the
 * tap, bounds and dismiss listeners. They also cover failure reporting around a close, a show
 * whose image is missing, and load results that arrive while a banner is destroyed. Callbacks can
 * come after the call returns, so await drains the main looper until a condition holds or five
 * seconds pass.
 */
package com.vivo.ad.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;

import com.vivo.ad.banner.BannerView;
import com.vivo.ad.banner.ShadowHiddenColor;
import com.vivo.ad.model.AdError;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.widget.AdButton;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.cache.DiskCache;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.web.VivoADSDKWebView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdImplTest {

    /**
     * Both the cache key and the material URL of every fed ad, so the cached PNG is the one the ad
     * asks for.
     */
    private static final String IMAGE = "https://ads.example.com/img/1.png";
    /**
     * Written by the listener and read by the test thread inside await; the copy-on-write list
     * keeps those reads consistent.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final InterstitialAdListener listener = new InterstitialAdListener() {
        public void onLoaded() { events.add("loaded"); }
        // Failures are recorded with their error code, e.g. failed:101.
        public void onLoadFailed(AdError error) { events.add("failed:" + error.getErrorCode()); }
        public void onShown() { events.add("shown"); }
        public void onClicked() { events.add("clicked"); }
        public void onClick() { events.add("click"); }
        public void onClose() { events.add("close"); }
    };
    private Activity activity;
    private InterstitialAdImpl impl;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        VivoAdManager.getInstance().init(activity.getApplication(), "app-1");
        // A fresh impl for each test, so queued ads and failure-reporting state do not carry over.
        impl = new InterstitialAdImpl(activity, new InterstitialAdParams("inter-pos"), listener);
    }

    @Test
    public void loadAdStopsInRequestLayerAtHiddenServiceName() throws Exception {
        // Single-slot array so that the handler lambda can store the exception.
        Throwable[] uncaught = new Throwable[1];
        Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
        // Replaced only for this test so that the worker thread's exception is captured; the
        // finally block restores the old handler even when await times out.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> uncaught[0] = e);
        try {
            // A separate AdUtils instance makes the real request; impl takes no part in it.
            new AdUtils(activity, new InterstitialAdParams("inter-pos"), listener).loadAd();
            await(() -> uncaught[0] != null);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(old);
        }
        // AdUtils.java:471 getSystemService(hidden "") is null: the worker thread dies before any callback
        assertTrue(uncaught[0] instanceof NullPointerException);
        // The top frame names the method where the exception arose, tying it to the
        // connection-type lookup.
        assertEquals("getConnectionType", uncaught[0].getStackTrace()[0].getMethodName());
        // No listener callback, neither success nor failure, arrived.
        assertTrue(events.isEmpty());
    }

    @Test
    public void loadedAdIsQueuedAndShowStopsAtHiddenDialogColour() throws Exception {
        queueAd();
        // queueAd fed one ad, so exactly one loaded event.
        assertEquals(Collections.singletonList("loaded"), events);
        impl.onAdFailed(new AdError(101, "no network")); // an ad is still queued: reported as loaded
        assertEquals("loaded", events.get(1));
        // AdDialog.java:113 Color.parseColor(hidden "")
        StringIndexOutOfBoundsException e = assertThrows(StringIndexOutOfBoundsException.class, impl::showAd);
        assertEquals(AdDialog.class.getName(), firstAdFrame(e).getClassName());
        assertEquals(113, firstAdFrame(e).getLineNumber());
        // The queue is empty after the throw, so showing takes the ad out of the queue before the
        // dialog fails to build.
        assertTrue(impl.adQueue.isEmpty());
    }

    @Test
    public void tapBoundsAndDismissReportAndCallListener() throws Exception {
        queueAd();
        // The show is expected to throw; the listeners below are then driven by hand, as the
        // dialog would drive them.
        assertThrows(StringIndexOutOfBoundsException.class, impl::showAd);
        // Drops the loaded event so that only the bounds, tap and dismiss callbacks are compared.
        events.clear();
        // Bounds reported for the shown dialog mark the ad as exposed and produce the shown event.
        new DialogShowListener(impl).onBoundsChanged(10, 20, 300, 400);
        assertTrue(impl.adModel.getExposureState().isExposed());
        InterstitialClickListener click = new InterstitialClickListener(impl, impl.adModel.getAdModel());
        // Two taps end up as a single clicked event in the final list, and onClick is never
        // called.
        click.onClick(new AdButton(activity), 1, 2, 3, 4, false);
        click.onClick(new AdButton(activity), 1, 2, 3, 4, false);
        // The tap on a linkType 1 ad opened the SDK's web activity.
        assertEquals(VivoADSDKWebView.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A null dialog is accepted, and the dismissal reports close.
        new DialogDismissListener(impl).onDismiss(null);
        assertEquals("[shown, clicked, close]", events.toString());
    }

    @Test
    public void loadFailureReportedOnceUntilClose() {
        // The first failure can arrive later, so the test waits for it.
        impl.onAdFailed(new AdError(101, "no network"));
        await(() -> events.size() == 1);
        // A second failure before any close is dropped: failed:102 never appears.
        new LoadFailedTask(impl, new AdError(102, "parse")).run();
        // Closing re-arms failure reporting, so the next failure, 108, is reported.
        new DialogDismissListener(impl).onDismiss(null);
        impl.onAdFailed(new AdError(108, "empty"));
        await(() -> events.size() == 3);
        assertEquals("[failed:101, close, failed:108]", events.toString());
    }

    @Test
    public void showWithoutCachedImageFails() throws Exception {
        // This image URL was never cached, so the ad's image is missing at show time.
        impl.adQueue.add(new AdItem(new JSONObject("{\"adId\":\"a2\",\"material\":{\"imageUrls\":[\"https://ads.example.com/missing.png\"]}}")));
        impl.showAd();
        await(() -> !events.isEmpty());
        // The missing image turns into failed:105 through the listener instead of an exception
        // from showAd.
        assertEquals("[failed:105]", events.toString());
    }

    @Test
    @Config(shadows = ShadowHiddenColor.class)
    public void loadResultArrivesAlthoughABannerWasDestroyedMeanwhile() throws Exception {
        // Built with the colour shadow and a null listener; only its destroy() matters to this
        // test.
        BannerView banner = new BannerView(activity, new BannerAdParams("banner-pos", 30), null);
        // Runs the banner's start-up tasks first so that they do not mix with the load's posts.
        shadowOf(Looper.getMainLooper()).idle();
        loadAd();
        long end = System.currentTimeMillis() + 5000;
        // The loop ends once the load has posted to the main looper, so destroy() runs while the
        // result is still waiting to be delivered.
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
            Thread.sleep(10); // until the material result is posted to the main thread
        }
        // The destroy falls between the post and its delivery, and the loaded event must still
        // arrive.
        banner.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("loaded"), events);
    }

    /** A deep-link card (style 20) with no app model behind it. */
    @Test
    @Config(shadows = ShadowHiddenColor.class)
    public void deepLinkCardWithoutAppShows() throws Exception {
        loadAd("\"adStyle\":20,\"deepLink\":\"game://open\"");
        await(() -> !events.isEmpty());
        impl.showAd();
        // With the shadow the dialog can be built, so this time showAd creates and shows an
        // AdDialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AdDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private void queueAd() throws Exception {
        // The loaded event may come later, so queueAd waits for the first event.
        loadAd();
        await(() -> !events.isEmpty());
    }

    private void loadAd() throws Exception {
        loadAd("\"adStyle\":1,\"linkType\":1,\"linkUrl\":\"https://ads.example.com/landing\"");
    }

    /**
     * kind is spliced into the JSON between adId and material, so it has to be complete JSON
     * members without leading or trailing commas.
     */
    private void loadAd(String kind) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Caches the PNG under IMAGE on every call, so each fed ad finds its image.
        assertTrue(DiskCache.getInstance().put(IMAGE, new ByteArrayInputStream(png.toByteArray())));
        AdItem item = new AdItem(new JSONObject("{\"adId\":\"a1\"," + kind + ","
                + "\"material\":{\"title\":\"Game\",\"description\":\"Play\","
                + "\"imageUrls\":[\"" + IMAGE + "\"]},\"track\":{\"click\":[\"https://track.example.com/c?id=a1\"]}}"));
        // Goes straight into the load callback and bypasses the request layer, which the first
        // test shows throwing.
        impl.onAdLoaded(Collections.singletonList(item));
    }

    private static void await(BooleanSupplier condition) {
        // Fails after five seconds; each round drains due main tasks and then sleeps 10 ms so that
        // work on other threads can post back.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Rethrown unchecked because await declares no checked exceptions.
                throw new RuntimeException(e);
            }
        }
    }

    private static StackTraceElement firstAdFrame(Throwable e) {
        // Walks frames from the top of the stack, so the innermost ad-code frame is returned, or
        // null if there is none.
        for (StackTraceElement frame : e.getStackTrace()) {
            if (frame.getClassName().startsWith("com.vivo.ad")) {
                return frame;
            }
        }
        return null;
    }
}

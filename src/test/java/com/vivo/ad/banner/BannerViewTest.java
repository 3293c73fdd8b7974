/*
 * Robolectric tests for BannerView, each starting from a set-up activity and an initialised ad
 * manager. The first test runs with the real colour parser and expects construction to throw
 * inside the brand-bar setup. The other two replace Color.parseColor with ShadowHiddenColor so
 * banners can be built. They then check that a shown ad settles after one exposure, and that
 * destroying one banner leaves another's refresh callback on the shared handler. The listener
 * records only ready and shown events, in call order.
 */
package com.vivo.ad.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdError;
import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.cache.DiskCache;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.util.HandlerManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BannerViewTest {
    /**
     * Filled by the listener in call order and compared as a string, so the exact order of ready
     * and shown matters.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Clicks, dismissals and failures record nothing, so a failure shows up only as a missing
     * event.
     */
    private final BannerAdListener listener = new BannerAdListener() {
        public void onAdReady() { events.add("ready"); }
        public void onAdShown() { events.add("shown"); }
        public void onAdClicked() { }
        public void onAdDismissed() { }
        public void onAdFailed(AdError error) { }
    };
    private Activity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so views attached to it are
        // laid out and drawn.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Runs before each test, so the manager is started before any banner is constructed.
        VivoAdManager.getInstance().init(activity.getApplication(), "app-1");
    }

    @Test
    public void constructorStopsAtHiddenBrandBarColour() {
        // BannerAdView.java:161 Color.parseColor(hidden "") for the brand bar: no BannerView can be created
        StringIndexOutOfBoundsException e = assertThrows(StringIndexOutOfBoundsException.class,
                () -> new BannerView(activity, new BannerAdParams("banner-pos", 30), listener));
        // Takes the innermost frame from the ad SDK's own packages, skipping the platform frames
        // of the colour parser, and compares its class and line.
        StackTraceElement frame = firstAdFrame(e);
        // If no ad-package frame exists, frame is null and this line fails with a
        // NullPointerException rather than an assertion error.
        assertEquals(BannerAdView.class.getName() + ":161", frame.getClassName() + ":" + frame.getLineNumber());
    }

    /** The host puts the banner in a box 10% smaller than the ad, at the bottom of the screen. */
    @Test
    @Config(shadows = ShadowHiddenColor.class)
    public void shownAdSettlesAfterAdaptingPlacingAndOneExposure() throws Exception {
        // With the shadow in place, construction gets past the colour parsing that the first test
        // sees throw.
        BannerView banner = new BannerView(activity, new BannerAdParams("banner-pos", 30), listener);
        FrameLayout host = new FrameLayout(activity);
        // The box is 90% of the banner's screenSize and adHeight in integer math, e.g. 1080 by 180
        // gives 972 by 162, so the banner has to adapt to a smaller parent; Gravity.BOTTOM puts it
        // at the foot of the screen.
        host.addView(banner, new FrameLayout.LayoutParams(banner.screenSize * 9 / 10, banner.adHeight * 9 / 10, Gravity.BOTTOM));
        activity.setContentView(host);
        // Lets the attach and first layout passes finish before the pre-draw counter is added, so
        // the counter sees only passes caused by the ad load.
        runDueTasks();
        int[] preDraws = {0};
        // The listener always returns true, so drawing goes ahead; it only counts pre-draw passes.
        banner.getViewTreeObserver().addOnPreDrawListener(() -> ++preDraws[0] > 0);

        BannerAdView adView = (BannerAdView) banner.adImpl;
        // Feeds the ad straight into the load callback and skips the network request.
        adView.onAdLoaded(Collections.singletonList(cachedAd()));
        // Polls for up to five seconds, running due main tasks and sleeping 10 ms per round, until
        // the first exposure is counted; on timeout the checks below fail instead of the loop
        // hanging.
        long end = System.currentTimeMillis() + 5000;
        while (adView.getShowCount() == 0 && System.currentTimeMillis() < end) {
            runDueTasks();
            Thread.sleep(10);
        }
        // One more drain, so callbacks posted by the exposure itself run before the checks.
        runDueTasks();

        // An idle looper and fewer than five pre-draws together show that layout stopped after
        // adapting; a banner that relaid out on every frame would fail both.
        assertTrue("main looper busy", shadowOf(Looper.getMainLooper()).isIdle());
        assertTrue("pre-draws: " + preDraws[0], preDraws[0] < 5);
        assertEquals("[ready, shown]", events.toString());
        // The container fills its parent's width instead of keeping a fixed ad width.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, adView.adContainer.getLayoutParams().width);
        RelativeLayout.LayoutParams brand = (RelativeLayout.LayoutParams) adView.brandLayout.getLayoutParams();
        // RelativeLayout stores an absent rule as 0, so any non-zero value means the brand bar is
        // pinned to the parent's bottom.
        assertNotEquals(0, brand.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
    }

    @Test
    @Config(shadows = ShadowHiddenColor.class)
    public void destroyingOneBannerKeepsAnothersRefresh() {
        // Only the first banner's ad view is kept; its refresh runnable is checked after the other
        // banner is destroyed.
        BannerAdView first = (BannerAdView) new BannerView(activity, new BannerAdParams("banner-pos", 30), listener).adImpl;
        // The null listener is accepted here; this banner is only constructed and destroyed.
        BannerView second = new BannerView(activity, new BannerAdParams("banner-pos", 30), null);
        // Puts first's refreshRunnable on the shared handler checked below.
        first.scheduleRefresh();
        second.destroy();
        // Passes only if destroy() removes the destroyed banner's own callbacks and leaves the
        // other banner's on the shared handler.
        assertTrue(HandlerManager.getInstance().getHandler().hasCallbacks(first.refreshRunnable));
    }

    /** Runs the main looper's due tasks, at most 300: a banner that relayouts every frame never lets it go idle. */
    private static void runDueTasks() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The 300 cap keeps a looper that never goes idle from hanging the test; the caller's idle
        // assertion then reports it.
        for (int i = 0; i < 300 && !looper.isIdle(); i++) {
            looper.runOneTask();
        }
    }

    /** An ad whose image is in the disk cache, as the request layer would hand it on. */
    private static AdItem cachedAd() throws Exception {
        String image = "https://ads.example.com/img/banner.png";
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4x4 PNG is enough, since the image only has to decode from the cache.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Stored under the same URL the ad's material lists, so the banner finds its image in the
        // cache without a download.
        assertTrue(DiskCache.getInstance().put(image, new ByteArrayInputStream(png.toByteArray())));
        return new AdItem(new JSONObject("{\"adId\":\"b1\",\"adStyle\":1,\"bannerType\":1,\"brandName\":\"Brand\","
                + "\"material\":{\"title\":\"Game\",\"imageUrls\":[\"" + image + "\"]}}"));
    }

    private static StackTraceElement firstAdFrame(Throwable e) {
        // Walks frames from the top of the stack, so the innermost frame in ad code is returned.
        for (StackTraceElement frame : e.getStackTrace()) {
            if (frame.getClassName().startsWith("com.vivo.ad")) {
                return frame;
            }
        }
        // Reached only when no frame belongs to the ad packages; callers then fail with a
        // NullPointerException.
        return null;
    }
}

package com.vivo.ad.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Activity;

import com.vivo.ad.model.AdError;
import com.vivo.mobilead.banner.BannerAdParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerViewTest {

    @Test
    public void constructorStopsAtHiddenBrandBarColour() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BannerAdListener listener = new BannerAdListener() {
            public void onAdReady() { }
            public void onAdShown() { }
            public void onAdClicked() { }
            public void onAdDismissed() { }
            public void onAdFailed(AdError error) { }
        };
        // BannerAdView.java:161 Color.parseColor(hidden "") for the brand bar: no BannerView can be created
        StringIndexOutOfBoundsException e = assertThrows(StringIndexOutOfBoundsException.class,
                () -> new BannerView(activity, new BannerAdParams("banner-pos", 30), listener));
        StackTraceElement frame = firstAdFrame(e);
        assertEquals(BannerAdView.class.getName() + ":161", frame.getClassName() + ":" + frame.getLineNumber());
    }

    private static StackTraceElement firstAdFrame(Throwable e) {
        for (StackTraceElement frame : e.getStackTrace()) {
            if (frame.getClassName().startsWith("com.vivo.ad")) {
                return frame;
            }
        }
        return null;
    }
}

/*
 * Checks that an AdContainerView cannot be constructed, even for an item that carries only an id,
 * a source flag and an ad mark, because its constructor throws StringIndexOutOfBoundsException.
 */
package com.vivo.ad.overlay;

import static org.junit.Assert.assertThrows;

import android.app.Activity;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.manager.VivoAdManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdContainerViewTest {

    // Jobs 1-3 (video, end cards, dialogs) all start from the container, whose constructor
    // reaches Color.parseColor(hidden) for the tag bar.
    @Test
    public void containerStopsAtHiddenTagBarColor() throws Exception {
        // The container is built from a started activity, not the bare application.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the close thresholds come from the SDK's settings, opened when the SDK starts
        VivoAdManager.getInstance().init(activity, "appId");
        AdItem item = new AdItem(new JSONObject("{\"adId\":\"1\",\"sourceFlag\":\"src\",\"adMark\":\"ad\"}"));
        // No ShadowHiddenColor is configured here, so the real Color.parseColor runs.
        assertThrows(StringIndexOutOfBoundsException.class, () -> new AdContainerView(activity, item));
    }
}

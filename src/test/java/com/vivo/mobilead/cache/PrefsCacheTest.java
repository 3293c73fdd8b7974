/*
 * Checks that PrefsCache, a singleton opened through VivoAdManager.init, stores and returns
 * strings under the keys the caller gives it.
 */
package com.vivo.mobilead.cache;

import static org.junit.Assert.assertEquals;

import com.vivo.mobilead.manager.VivoAdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsCacheTest {

    /** Stores under the caller's keys; clearValue's own key is hidden, so it leaves them alone. */
    @Test
    public void putGetAndClear() {
        // The manager is initialised before PrefsCache is used for the first time.
        VivoAdManager.getInstance().init(RuntimeEnvironment.getApplication(), "app-1");
        PrefsCache cache = PrefsCache.getInstance();
        cache.putString("token", "t-1");
        assertEquals("t-1", cache.getString("token"));
        // A key that was never stored reads as the empty string, not null.
        assertEquals("", cache.getString("absent"));
        cache.clearValue();
        assertEquals("t-1", cache.getString("token"));
    }
}

/*
 * Checks what VivoAdManager.init sets up: the stored context and app id, the settings store behind
 * ConfigManager and AdConfigManager, the disk cache, and a NetworkChangeReceiver registered in
 * code.
 */
package com.vivo.mobilead.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.vivo.mobilead.cache.DiskCache;
import com.vivo.mobilead.receiver.NetworkChangeReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.io.ByteArrayInputStream;

@RunWith(RobolectricTestRunner.class)
public class VivoAdManagerTest {

    @Test
    public void initStartsTheSdkParts() {
        Application app = RuntimeEnvironment.getApplication();
        VivoAdManager.getInstance().init(app, "app-1");

        assertSame(app, VivoAdManager.getInstance().getCtx());
        assertEquals("app-1", VivoAdManager.getInstance().getVivoAppID());
        // settings store opened: the getters no longer throw
        ConfigManager.getInstance().putInt("max", 3);
        // The stored value wins over the default, so 3 comes back rather than 1.
        assertEquals(3, ConfigManager.getInstance().getInt("max", 1));
        // Nothing was stored for the refresh interval, and it reads as 30.
        assertEquals(30, AdConfigManager.getInstance().getRefreshInterval());
        // disk cache opened
        assertTrue(DiskCache.getInstance().put("http://cdn.test/img.png", new ByteArrayInputStream(new byte[]{1, 2})));
        // connectivity receiver registered in code
        boolean registered = false;
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            // |= keeps the flag true once any registered receiver matches, whatever order the
            // shadow lists them in.
            registered |= w.getBroadcastReceiver() instanceof NetworkChangeReceiver;
        }
        assertTrue(registered);
    }
}

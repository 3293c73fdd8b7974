/*
 * Tests ConnectionManager's url parameter helper, and checks that handling an available network
 * removes the connectivity receiver that VivoAdManager.init registered.
 */
package com.vivo.mobilead.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.vivo.mobilead.receiver.NetworkChangeReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class ConnectionManagerTest {

    @Test
    public void replaceParamSetsOrAddsTheQueryParameter() {
        // A parameter already in the url with "__" gets its value replaced in place.
        assertEquals("http://r.test/t?a=1&e1=5", ConnectionManager.replaceParam("http://r.test/t?a=1&e1=__", "e1", "5"));
        // A parameter not in the url is appended with "&", since the url already has a query.
        assertEquals("http://r.test/t?a=1&c2=7", ConnectionManager.replaceParam("http://r.test/t?a=1", "c2", "7"));
    }

    @Test
    public void networkAvailableUnregistersTheReceiver() {
        Application app = RuntimeEnvironment.getApplication();
        VivoAdManager.getInstance().init(app, "app-1");
        // Runs after init has registered the receiver; afterwards, no registered receiver may be a
        // NetworkChangeReceiver.
        ConnectionManager.getInstance().handleNetworkAvailable();
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            assertFalse(w.getBroadcastReceiver() instanceof NetworkChangeReceiver);
        }
    }
}

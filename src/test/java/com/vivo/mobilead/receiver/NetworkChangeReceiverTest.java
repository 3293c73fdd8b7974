/*
 * Checks that the NetworkChangeReceiver registered by VivoAdManager.init receives a connectivity
 * broadcast, and that handling it ends in a NullPointerException.
 */
package com.vivo.mobilead.receiver;

import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.vivo.mobilead.manager.VivoAdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworkChangeReceiverTest {

    /** The registered receiver gets the connectivity broadcast and stops at AdUtils.getConnectionType's hidden service name. */
    @Test
    public void connectivityBroadcastStopsAtTheHiddenServiceName() {
        Application app = RuntimeEnvironment.getApplication();
        VivoAdManager.getInstance().init(app, "app-1");
        // sendBroadcast only queues delivery on the main looper, and the receiver runs when that
        // looper is idled below.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The exception thrown inside onReceive propagates out of idle(), which is why the
        // assertion wraps the idle call rather than the send.
        assertThrows(NullPointerException.class, () -> shadowOf(Looper.getMainLooper()).idle());
    }
}

/*
 * Tests how the SDK reaches the service app over AIDL. With no service app installed,
 * ConnectionManager falls back to a local connector and reports state 4. Otherwise ServiceClient
 * binds, registers either the client or the callbacks depending on mode and service version, and
 * reports state to a listener. It registers again after the service reconnects. FakeService
 * records every registration, bindTo makes Robolectric hand it to every bind, and setUp resets
 * three static fields so each test runs as in a fresh process.
 */
package com.vivo.unionsdk.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.plugin.aidl.IAccountCallBack;
import com.vivo.plugin.aidl.IClient;
import com.vivo.plugin.aidl.IPayAndRechargeCallBack;
import com.vivo.plugin.aidl.ISinglePayCallBack;
import com.vivo.device.DeviceIdHelper;
import com.vivo.unionsdk.PackageUtils;
import com.vivo.unionsdk.SdkManager;
import com.vivo.unionsdk.StateHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ConnectionManagerTest {
    private Application app;
    /**
     * State codes from the ServiceClient listener, in order: 0 after a successful connect, 3 after
     * repeated bind failure.
     */
    private final List<Integer> states = new ArrayList<>();

    /** Stand-in for the outside service: records what the client registers; answers as a remote binder (Proxy, Parcel). */
    static class FakeService extends ExecuteServiceAIDL.Stub {
        /**
         * One entry per call, holding the package and whether each callback or token was non-null.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * Kept from registration so PayCallbackStubTest can call them back through a Proxy.
         */
        IPayAndRechargeCallBack payCallBack;
        IClient client;
        ISinglePayCallBack singlePayCallBack;

        /**
         * Returning null stops asInterface from handing back this object directly, so client calls
         * go through the generated Proxy.
         */
        @Override
        public IInterface queryLocalInterface(String descriptor) {
            return null;
        }

        @Override
        public void registerCallBack(String pkg, IAccountCallBack account, IPayAndRechargeCallBack pay, int orientation, ISinglePayCallBack single) {
            calls.add("registerCallBack " + pkg + " " + (account != null));
            payCallBack = pay;
            singlePayCallBack = single;
        }

        @Override
        public void registerClient(IClient client, String pkg, String appId, int mode, int sdkVersion) {
            // Records the package, app id, mode and sdk version so a test can check the exact
            // values sent.
            calls.add("registerClient " + pkg + " " + appId + " " + mode + " " + sdkVersion + " " + (client != null));
            this.client = client;
        }

        @Override
        public void registerProcessDeath(IBinder token, String pkg) {
            calls.add("registerProcessDeath " + pkg + " " + (token != null));
        }

        @Override
        public void execute(String pkg, String command, Map params) {
            // Only the command name is recorded; params are not looked at.
            calls.add("execute " + command);
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setStaticField(SdkManager.class, "instance", null);
        // DeviceIdHelper.getDeviceId throws for its first 10 calls in a process, then answers ""
        ReflectionHelpers.setStaticField(DeviceIdHelper.class, "retryCount", 0);
        // Cleared so a value set by an earlier test does not carry over.
        ReflectionHelpers.setStaticField(PackageUtils.class, "quietMode", false);
    }

    /**
     * Returns the registered service so the test can read what the client sent it.
     */
    static FakeService bindTo(Application app) {
        FakeService service = new FakeService();
        // Robolectric answers every bind with this binder; on a device the hidden bind intent resolves nothing
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("com.example.service", "Svc"), service);
        return service;
    }

    @Test
    public void withoutTheServiceAppTheFallbackReportsUnavailable() {
        // With no service app installed, connect takes the fallback. State 4 is set on both the
        // manager and the shared StateHolder, no connector is kept, and one toast is shown.
        ConnectionManager manager = new ConnectionManager(app, "app1", 1, true);
        manager.connect();
        assertEquals(4, manager.getState());
        assertEquals(4, StateHolder.getInstance().getState());
        assertNull(manager.getConnector());
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("", ShadowToast.getTextOfLatestToast());
        // The file path is the app's files directory with a trailing separator.
        assertEquals(app.getFilesDir().getAbsolutePath() + "/", manager.getFilePath());
    }

    @Test
    public void initReturnsInAFreshProcessAndReconnectRunnableBuildsTheConnectionAgain() {
        // setUp makes a fresh process: the state report's device id throws inside, AdUtils.getUniqueId catches it
        SdkManager.getInstance().init(app, "app1", 0, false, info -> { });
        // Resetting the counter lets the second init also run as in a fresh process; each init
        // shows one fallback toast, giving 2.
        ReflectionHelpers.setStaticField(DeviceIdHelper.class, "retryCount", 0);
        SdkManager.getInstance().init(app, "app1", 2, false, info -> { });
        assertEquals(2, ShadowToast.shownToastCount());
        // ReconnectRunnable -> SdkManager.reconnect -> ConnectionManager.connect: fallback again
        new ReconnectRunnable(new FallbackConnector(app, "app1", 1, null)).run();
        assertEquals(3, ShadowToast.shownToastCount());
    }

    @Test
    public void aServiceClientReplacedAfterADropIsUnbound() {
        // An installed service package with versionCode 700 makes init take the ServiceClient path
        // instead of the fallback.
        PackageInfo serviceApp = new PackageInfo();
        serviceApp.packageName = ""; // the service app's package name is hidden
        serviceApp.versionCode = 700;
        shadowOf(app.getPackageManager()).installPackage(serviceApp);
        FakeService service = bindTo(app);
        SdkManager.getInstance().init(app, "app1", 2, true, info -> { });
        // Lets the main looper run the connect work before the bound connection is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ServiceConnection first = shadowOf(app).getBoundServiceConnections().get(0);

        first.onServiceDisconnected(new ComponentName("com.example.service", "Svc"));
        // Idling 1200 ms lets the reconnect run: the first connection is unbound and a new one is
        // bound in its place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertEquals(Collections.singletonList(first), shadowOf(app).getUnboundServiceConnections());
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
        assertNotSame(first, shadowOf(app).getBoundServiceConnections().get(0));
        assertEquals(4, service.calls.size()); // the new client registered; the old one sent nothing more
    }

    @Test
    public void serviceClientBindsRegistersAndReconnects() {
        FakeService service = bindTo(app);
        // Mode 1 with service version 700 takes the registerClient path; mode 0 with version 500
        // in legacyServiceGetsTheCallbacks takes registerCallBack.
        ServiceClient client = new ServiceClient(app, "app1", 1, 700, states::add);
        client.connect();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        String pkg = app.getPackageName();
        assertEquals(Collections.singletonList(0), states);
        // The client registers itself with app id and mode, then a death token for its process, in
        // that order.
        assertEquals(Arrays.asList("registerClient " + pkg + " app1 1 2120 true", "registerProcessDeath " + pkg + " true"), service.calls);
        assertNotNull(client.getAidlService());

        // the service dies and the platform binds it again: no new state, the client registers again
        ServiceConnection connection = shadowOf(app).getBoundServiceConnections().get(0);
        connection.onServiceDisconnected(new ComponentName("com.example.service", "Svc"));
        // The disconnect clears the held AIDL service until the platform connects again.
        assertNull(client.getAidlService());
        connection.onServiceConnected(new ComponentName("com.example.service", "Svc"), service);
        assertEquals(Collections.singletonList(0), states);
        // A second registerClient and registerProcessDeath bring the total to 4.
        assertEquals(4, service.calls.size());
    }

    @Test
    public void legacyServiceGetsTheCallbacks() {
        FakeService service = bindTo(app);
        new ServiceClient(app, "app1", 0, 500, states::add).connect();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The legacy path sends a single registerCallBack with a non-null account callback and
        // never calls registerClient.
        assertEquals(Collections.singletonList("registerCallBack " + app.getPackageName() + " true"), service.calls);
        assertNotNull(service.payCallBack);
        assertNotNull(service.singlePayCallBack);
    }

    @Test
    public void failedBindIsTriedThreeTimesThenReported() {
        // Makes every bind of the client's action fail.
        shadowOf(app).declareActionUnbindable("");
        new ServiceClient(app, "app1", 1, 700, states::add).connect();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // After three failed attempts the listener gets state 3 once, with no state 0 before it.
        assertEquals(Collections.singletonList(3), states);
    }
}

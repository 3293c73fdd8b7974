/*
 * Verifies that pay and query callbacks sent by the service app reach the game's result callback.
 * setUp initialises SdkManager with results::add as the game's callback, saves pending order T1
 * and binds FakeService. It then connects a legacy client (mode 0, version 500), which registers
 * the pay callbacks, and a newer one (mode 1, version 700), which registers the IClient. Tests
 * call those callbacks through Proxy objects and idle the main looper, because results are posted
 * rather than delivered inline.
 */
package com.vivo.unionsdk.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.vivo.plugin.aidl.IClient;
import com.vivo.plugin.aidl.IPayAndRechargeCallBack;
import com.vivo.plugin.aidl.ISinglePayCallBack;
import com.vivo.unionsdk.OrderPreferences;
import com.vivo.unionsdk.SdkManager;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoQueryOrderInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PayCallbackStubTest {
    /**
     * What the game's result callback received, in delivery order.
     */
    private final List<OrderResultInfo> results = new ArrayList<>();
    private ConnectionManagerTest.FakeService service;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setStaticField(SdkManager.class, "instance", null);
        ReflectionHelpers.setStaticField(OrderPreferences.class, "instance", null);
        SdkManager.getInstance().init(app, "app1", 0, true, results::add);
        SdkManager.getInstance().getPayOrderManager().saveOrder(new VivoPayInfo("T1", "CP1", "6.00"));
        service = ConnectionManagerTest.bindTo(app);
        // Both clients are needed: the legacy one supplies payCallBack and singlePayCallBack, and
        // the newer one supplies client.
        new ServiceClient(app, "app1", 0, 500, state -> { }).connect();
        new ServiceClient(app, "app1", 1, 700, state -> { }).connect();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    @Test
    public void payResultsFromTheServiceReachTheGame() throws Exception {
        // Wrapping the stored binder in a Proxy sends each call through a Parcel, as from another
        // process.
        IPayAndRechargeCallBack pay = new IPayAndRechargeCallBack.Stub.Proxy(service.payCallBack.asBinder());
        pay.payResult("T1", true, "card", null, null);
        pay.payResult("T2", false, "UQJYVQ==", null, null);
        pay.payResult("T3", false, "card", null, null);
        pay.rechargeResult("R1", true, "card", null, null);
        new ISinglePayCallBack.Stub.Proxy(service.singlePayCallBack.asBinder()).payResult("S1", false, "card", null, null);
        // Nothing arrives before the looper idles, so results are posted to the main thread.
        assertEquals(0, results.size());
        shadowOf(Looper.getMainLooper()).idle();

        // Five calls give five results in order: T1 success, T2 as PAY_UNTREATED for its reason
        // string, and T3 as PAY_FAILED. Then come the recharge, which carries no trans no, and the
        // single-pay failure.
        assertEquals(5, results.size());
        assertEquals("T1", results.get(0).getTransNo());
        assertEquals(OrderResultInfo.OrderStatus.PAY_SUCCESS, results.get(0).getOrderStatus());
        assertEquals(OrderResultInfo.OrderStatus.PAY_UNTREATED, results.get(1).getOrderStatus());
        assertEquals(OrderResultInfo.OrderStatus.PAY_FAILED, results.get(2).getOrderStatus());
        assertNull(results.get(3).getTransNo());
        assertEquals(OrderResultInfo.OrderStatus.PAY_SUCCESS, results.get(3).getOrderStatus());
        assertEquals("S1", results.get(4).getTransNo());
        assertEquals(OrderResultInfo.OrderStatus.PAY_FAILED, results.get(4).getOrderStatus());
        // the paid order is no longer pending
        assertNull(SdkManager.getInstance().getPayOrderManager().getOrderParams());
    }

    @Test
    public void queryAnswerFromTheServiceReachesTheWaitingCallback() throws Exception {
        List<Integer> answers = new ArrayList<>();
        // The query holds its callback until a QueryOrderCommand for T1 arrives through the
        // registered IClient.
        SdkManager.getInstance().getPayOrderManager().queryOrder(new VivoQueryOrderInfo("T1", "CP1"), (status, info) -> answers.add(status));
        IClient client = service.client;
        Map<String, String> answer = new HashMap<>();
        answer.put("transNo", "T1");
        answer.put("orderStatus", "PAY_FAILED");
        // The answer is a plain string map; its status name PAY_FAILED reaches the waiting
        // callback as the enum's value, and the pending order is cleared.
        new IClient.Stub.Proxy(client.asBinder()).onCommand("QueryOrderCommand", answer);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(OrderResultInfo.OrderStatus.PAY_FAILED.value()), answers);
        assertNull(SdkManager.getInstance().getPayOrderManager().getOrderParams());
    }

    @Test
    public void undecidedPayKeepsThePendingOrder() throws Exception {
        // The same reason string that made T2 undecided is sent for T1, so the result is
        // PAY_UNTREATED and the order stays saved.
        new IPayAndRechargeCallBack.Stub.Proxy(service.payCallBack.asBinder()).payResult("T1", false, "UQJYVQ==", null, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(OrderResultInfo.OrderStatus.PAY_UNTREATED, results.get(0).getOrderStatus());
        assertEquals("T1", SdkManager.getInstance().getPayOrderManager().getOrderParams().get("transNo"));
    }
}

/*
 * Drives the pending-order store behind payments. saveOrder persists one order's parameters,
 * notifyPendingResult reports that order to the processor as untreated, and removeOrder or a
 * matching handleResult clears it. queryOrder answers at once when the query is invalid; otherwise
 * it holds the callback until handleResult delivers a reply for the same trans no. setUp resets
 * the OrderPreferences and SdkManager singletons so an order saved by an earlier test cannot leak
 * in.
 */
package com.vivo.sdkplugin.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PayOrderManagerTest {
    /**
     * Every result the manager hands to its processor callback, in order.
     */
    private final List<OrderResultInfo> processed = new ArrayList<>();
    /**
     * Each query answer as a pair of the status value and the result object.
     */
    private final List<Object[]> answers = new ArrayList<>();
    private PayOrderManager manager;

    @Before
    public void setUp() {
        ReflectionHelpers.setStaticField(OrderPreferences.class, "instance", null);
        ReflectionHelpers.setStaticField(SdkManager.class, "instance", null);
        Application app = RuntimeEnvironment.getApplication();
        manager = new PayOrderManager(app, processed::add);
    }

    /**
     * Sets only a trans no and a status; cp order number and price stay unset, which
     * updateOrderWritesUnderTheHiddenKey relies on.
     */
    private static OrderResultInfo result(String transNo, OrderResultInfo.OrderStatus status) {
        OrderResultInfo info = new OrderResultInfo.Builder().transNo(transNo).build();
        info.setOrderStatus(status);
        return info;
    }

    @Test
    public void pendingOrderIsKeptReadBackAndRemoved() {
        manager.saveOrder(new VivoPayInfo("T1", "CP1", "6.00"));
        Map stored = manager.getOrderParams();
        assertEquals("T1", stored.get("transNo"));
        assertEquals("6.00", stored.get("productPrice"));

        // The saved params are rebuilt into a result, taking trans no and cp order number from
        // storage. Its status is PAY_UNTREATED because no reply has come.
        manager.notifyPendingResult();
        assertEquals(1, processed.size());
        assertEquals("T1", processed.get(0).getTransNo());
        assertEquals("CP1", processed.get(0).getCpOrderNumber());
        assertEquals(OrderResultInfo.OrderStatus.PAY_UNTREATED, processed.get(0).getOrderStatus());

        // A result for a different trans no leaves the saved order in place; only the matching T1
        // result removes it.
        manager.removeOrder(result("other", OrderResultInfo.OrderStatus.PAY_SUCCESS));
        assertEquals("T1", manager.getOrderParams().get("transNo"));
        manager.removeOrder(processed.get(0));
        assertNull(manager.getOrderParams());
    }

    @Test
    public void queryAnswersInvalidAtOnceAndValidWhenTheServiceReplies() {
        // A query with an empty trans no is answered synchronously with the PAY_UNTREATED value
        // and null info.
        manager.queryOrder(new VivoQueryOrderInfo("", null), (status, info) -> answers.add(new Object[]{status, info}));
        assertEquals(OrderResultInfo.OrderStatus.PAY_UNTREATED.value(), answers.get(0)[0]);
        assertNull(answers.get(0)[1]);

        manager.saveOrder(new VivoPayInfo("T2", "CP2", "1.00"));
        manager.queryOrder(new VivoQueryOrderInfo("T2", "CP2"), (status, info) -> answers.add(new Object[]{status, info}));
        // The valid query adds nothing yet, so its callback is waiting for handleResult.
        assertEquals(1, answers.size());
        OrderResultInfo reply = result("T2", OrderResultInfo.OrderStatus.PAY_SUCCESS);
        // The T2 reply answers the waiting callback with its status and the very same object, and
        // clears the saved order.
        manager.handleResult(reply);
        assertEquals(OrderResultInfo.OrderStatus.PAY_SUCCESS.value(), answers.get(1)[0]);
        assertSame(reply, answers.get(1)[1]);
        assertNull(manager.getOrderParams());
        // A second identical reply is not answered again, so the count stays at 2.
        manager.handleResult(reply);
        assertEquals(2, answers.size());
    }

    @Test
    public void resultWithoutTransNoBecomesQueryFailed() {
        // A reply with no trans no cannot be matched to an order, so handleResult overwrites its
        // status with QUERY_FAILED in place.
        OrderResultInfo reply = result(null, OrderResultInfo.OrderStatus.PAY_SUCCESS);
        manager.handleResult(reply);
        assertEquals(OrderResultInfo.OrderStatus.QUERY_FAILED, reply.getOrderStatus());
    }

    @Test
    public void updateOrderWritesUnderTheHiddenKey() {
        manager.saveOrder(new VivoPayInfo("T3", "CP3", "2.00"));
        // price looked up under "" (absent) equals the result's missing price: the trans no goes under ""
        manager.updateOrder(result("T9", OrderResultInfo.OrderStatus.PAY_UNTREATED));
        Map stored = manager.getOrderParams();
        assertEquals("T9", stored.get(""));
        // The original transNo entry survives beside the new one, so updateOrder adds an entry
        // rather than replacing the order.
        assertEquals("T3", stored.get("transNo"));
    }
}

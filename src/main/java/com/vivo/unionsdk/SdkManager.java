/*
 * Starts the SDK for the app and routes pay results to the game. init stores the context, mode and
 * handler, and sets quiet mode. It then prepares accounts and reports, creates the PayOrderManager
 * and has it report the order left pending, and only after that opens the service connection.
 * Every notify method goes through deliver, which stamps a status on the order, drops the order
 * from PayOrderManager unless its outcome is still unknown, and hands it to the game's handler.
 * reconnect and onDisconnected work through the ConnectionManager made in init, so before init
 * they do nothing.
 */
package com.vivo.unionsdk;

import android.content.Context;

import com.vivo.sdkplugin.account.AccountRegistry;
import com.vivo.sdkplugin.order.PayOrderManager;
import com.vivo.unionsdk.callback.ConnectionManager;
import com.vivo.unionsdk.callback.Connector;
import com.vivo.unionsdk.callback.ServiceClient;
import com.vivo.unionsdk.open.OrderResultEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.report.ReportUtils;

/**
 * The SDK's hub: starts the service connection, keeps the pay orders and hands pay results to the game.
 */
public final class SdkManager {
    private static final String TAG = "SdkManager";
    private static SdkManager instance;

    private Context context;
    private ConnectionManager connectionManager;
    private PayOrderManager payOrderManager;
    private OrderResultEventHandler payHandler;
    private int mode;

    private SdkManager() {
    }

    public static synchronized SdkManager getInstance() {
        if (instance == null) {
            instance = new SdkManager();
        }
        return instance;
    }

    // handler receives every pay result and, at start, the order left pending by the last run
    public void init(Context context, String appId, int mode, boolean quiet, OrderResultEventHandler handler) {
        // Keeps the application context, because this singleton outlives any activity passed in.
        this.context = context.getApplicationContext();
        this.mode = mode;
        this.payHandler = handler;
        PackageUtils.setQuietMode(quiet);
        AccountRegistry.getInstance().init(this.context);
        ReportUtils.init(this.context);
        this.payOrderManager = new PayOrderManager(this.context, handler);
        // Runs before connect and after the handler has been handed to PayOrderManager, so the
        // pending result has a receiver.
        this.payOrderManager.notifyPendingResult();
        this.connectionManager = new ConnectionManager(this.context, appId, mode, true);
        this.connectionManager.connect();
    }

    public int getMode() {
        return mode;
    }

    public PayOrderManager getPayOrderManager() {
        return payOrderManager;
    }

    /**
     * Returns null before init.
     */
    public Connector getConnector() {
        return connectionManager == null ? null : connectionManager.getConnector();
    }

    public void notifyPayResult(OrderResultInfo info, boolean fromQuery) {
        deliver(info, OrderResultInfo.OrderStatus.PAY_SUCCESS, fromQuery);
    }

    // The service could not tell the outcome yet: the order stays pending for a later query
    public void notifyPayResultWithFlags(OrderResultInfo info, boolean paid, boolean fromQuery) {
        deliver(info, paid ? OrderResultInfo.OrderStatus.PAY_SUCCESS : OrderResultInfo.OrderStatus.PAY_UNTREATED, fromQuery);
    }

    public void notifyPayFailure(OrderResultInfo info, String payType, boolean fromQuery) {
        Logger.info(TAG, "pay failed, type " + payType);
        deliver(info, OrderResultInfo.OrderStatus.PAY_FAILED, fromQuery);
    }

    private void deliver(OrderResultInfo info, OrderResultInfo.OrderStatus status, boolean fromQuery) {
        if (info == null) {
            // An empty order still lets the game receive a status; its null trans no makes check()
            // false.
            info = new OrderResultInfo.Builder().build();
        }
        info.setOrderStatus(status);
        Logger.info(TAG, "pay result " + info + (fromQuery ? " (query)" : ""));
        // Example: notifyPayResultWithFlags(info, false, false) gives PAY_UNTREATED, so the order
        // stays in PayOrderManager for a later query while the game still receives the result.
        if (payOrderManager != null && status != OrderResultInfo.OrderStatus.PAY_UNTREATED) {
            payOrderManager.removeOrder(info);
        }
        if (payHandler != null) {
            payHandler.process(info);
        }
    }

    // Rebuilds the connection unless the bound service has come back by itself
    public void reconnect(String reason) {
        Logger.info(TAG, "reconnect " + reason);
        Connector connector = getConnector();
        // A ServiceClient with a live AIDL service is already bound, so nothing is rebuilt.
        if (connector instanceof ServiceClient && ((ServiceClient) connector).getAidlService() != null) {
            return;
        }
        if (connectionManager != null) {
            connectionManager.connect();
        }
    }

    /**
     * Called when the link to the service drops; the connector's scheduleReconnect queues two
     * later attempts.
     */
    public void onDisconnected() {
        Connector connector = getConnector();
        if (connector != null) {
            connector.scheduleReconnect();
        }
    }
}

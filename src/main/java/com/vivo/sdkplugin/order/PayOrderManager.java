/*
 * Keeps one pending payment order in OrderPreferences as a stringified map, and keeps a map in
 * memory from transaction number to QueryOrderCallback. saveOrder writes the order when payment
 * starts, updateOrder patches its numbers, and notifyPendingResult rebuilds it into an
 * OrderResultInfo for the handler. queryOrder registers a callback and sends a QueryOrderCommand
 * to the server. handleResult later gives the status to that callback, drops the callback, and
 * clears the stored order once payment has succeeded or failed. The stored order is read back
 * through getOrder as a single map.
 */
package com.vivo.sdkplugin.order;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.game.ads.StringDecryptor;
import com.vivo.unionsdk.Logger;
import com.vivo.unionsdk.MapUtils;
import com.vivo.unionsdk.OrderPreferences;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.QueryOrderCommand;
import com.vivo.unionsdk.open.OrderResultEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.QueryOrderCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoQueryOrderInfo;
import com.vivo.unionsdk.report.ReportUtils;

import java.util.HashMap;
import java.util.Map;

public class PayOrderManager {

    /**
     * Raw map from transaction number to QueryOrderCallback. queryOrder adds entries and
     * handleResult removes them, so the callback of a query whose result never arrives stays here.
     */
    private HashMap orderCallbacks = new HashMap();
    private Context context;
    private OrderResultEventHandler handler;

    public PayOrderManager(Context context, OrderResultEventHandler handler) {
        this.context = context;
        this.handler = handler;
    }

    // 本地是否存储订单
    private boolean containsOrder(String transNo) {
        // The transaction number is matched against every value of the stored map, not against one
        // key, so any stored field equal to it counts. An empty transNo or no stored map gives
        // false.
        Map orderParams = getOrderParams();
        if (!TextUtils.isEmpty(transNo) && orderParams != null) {
            return orderParams.containsValue(transNo);
        }
        return false;
    }

    // 获取本地保存的订单参数
    public Map getOrderParams() {
        OrderPreferences instance = OrderPreferences.getInstance(context);
        String order = instance.getOrder();
        return MapUtils.parse(order);
    }

    // 将异步返回的结果处理
    public void handleResult(OrderResultInfo resultInfo) {
        // A null result is ignored without logging or reporting.
        if (resultInfo == null) {
            return;
        }
        Logger.info(StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", "") + resultInfo.getTransNo()
                + StringDecryptor.decrypt("", "") + resultInfo.getOrderStatus());

        // A result that fails check() is handled as QUERY_FAILED rather than with its own status,
        // for both the storage decision and the callback.
        if (!resultInfo.check()) {
            resultInfo.setOrderStatus(OrderResultInfo.OrderStatus.QUERY_FAILED);
        }
        // Only the two final statuses clear the stored order. Any other status keeps it, so
        // notifyPendingResult can still rebuild it later.
        if (resultInfo.getOrderStatus() == OrderResultInfo.OrderStatus.PAY_SUCCESS
                || resultInfo.getOrderStatus() == OrderResultInfo.OrderStatus.PAY_FAILED) {
            onOrderFinished(resultInfo.getTransNo());
        }

        QueryOrderCallback callback = (QueryOrderCallback) orderCallbacks.get(resultInfo.getTransNo());
        if (callback != null) {
            callback.onResult(resultInfo.getOrderStatus().value(), resultInfo);
            ReportUtils.reportEvent(context, StringDecryptor.decrypt("", ""), resultInfo.getTransNo(), String.valueOf(resultInfo.getOrderStatus().value()));
        }
        // Removed whatever the status, so a later result for the same transaction number finds no
        // callback unless queryOrder registered a new one.
        orderCallbacks.remove(resultInfo.getTransNo());
    }

    // 价格一致时更新本地订单的交易号和订单号
    public void updateOrder(OrderResultInfo resultInfo) {
        // The stored transaction and order numbers are replaced only when the result's product
        // price equals the stored price, and empty values never overwrite them. When nothing is
        // stored, orderParams is null and that null is still logged and passed to stringify before
        // saving.
        Map orderParams = getOrderParams();
        if (orderParams != null) {
            Object price = orderParams.get(StringDecryptor.decrypt("", ""));
            // TextUtils.equals treats two nulls as equal, so a result without a price matches a
            // stored map that has no price entry.
            if (TextUtils.equals(resultInfo.getProductPrice(), (CharSequence) price)) {
                if (!TextUtils.isEmpty(resultInfo.getTransNo())) {
                    orderParams.put(StringDecryptor.decrypt("", ""), resultInfo.getTransNo());
                }
                if (!TextUtils.isEmpty(resultInfo.getCpOrderNumber())) {
                    orderParams.put(StringDecryptor.decrypt("", ""), resultInfo.getCpOrderNumber());
                }
            }
        }
        Logger.info(StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", "") + orderParams);
        OrderPreferences.getInstance(context).saveOrder(MapUtils.stringify(orderParams));
    }

    // 处理本地保存的未完成订单结果
    public void notifyPendingResult() {
        Map orderParams = getOrderParams();
        OrderResultInfo orderResultInfo = OrderResultInfo.fromMapParams(orderParams);
        // The stored order reaches the handler only if it passes check() and a handler exists. The
        // stored order is not cleared here.
        if (orderResultInfo != null && orderResultInfo.check()) {
            if (handler != null) {
                handler.process(orderResultInfo);
                ReportUtils.reportEvent(context, StringDecryptor.decrypt("", ""), orderResultInfo.getTransNo());
            }
        }
    }

    // 删除维护的订单号
    public void removeOrder(OrderResultInfo resultInfo) {
        if (resultInfo == null) {
            return;
        }
        // onOrderFinished clears storage only when this transaction number is stored, but the
        // event below is reported either way.
        onOrderFinished(resultInfo.getTransNo());
        ReportUtils.reportEvent(context, StringDecryptor.decrypt("", ""), resultInfo.getTransNo());
    }

    // 保存订单信息
    public void saveOrder(VivoPayInfo payInfo) {
        OrderResultInfo resultInfo = OrderResultInfo.fromPayInfo(payInfo);
        Logger.info(StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", "") + resultInfo);
        // Stored as the stringified toMapParams map, the same form getOrderParams parses back.
        OrderPreferences.getInstance(context).saveOrder(MapUtils.stringify(resultInfo.toMapParams()));
    }

    // 查询订单
    public void queryOrder(VivoQueryOrderInfo queryOrderInfo, QueryOrderCallback callback) {
        // Without a callback nothing is sent and nothing is reported.
        if (callback == null) {
            Logger.info(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
            return;
        }

        // Null or invalid query info is answered at once with PAY_UNTREATED and a null result
        // info, and no command is sent. The toast only appears when Logger.debugEnabled is set.
        if (queryOrderInfo == null || !queryOrderInfo.check()) {
            Logger.info(StringDecryptor.decrypt("", ""),
                    StringDecryptor.decrypt("", "") + queryOrderInfo);
            callback.onResult(OrderResultInfo.OrderStatus.PAY_UNTREATED.value(), null);
            String transNo = null;
            if (queryOrderInfo != null) {
                transNo = queryOrderInfo.getTransNo();
            }
            ReportUtils.reportEvent(context, StringDecryptor.decrypt("", ""), transNo, String.valueOf(OrderResultInfo.OrderStatus.PAY_UNTREATED.value()));
            if (Logger.debugEnabled) {
                Toast.makeText(context, context.getPackageName() + StringDecryptor.decrypt("", ""), Toast.LENGTH_LONG).show();
            }
            return;
        }
        // The callback is registered before sending so that handleResult can find it. A second
        // query with the same transaction number replaces the earlier callback.
        orderCallbacks.put(queryOrderInfo.getTransNo(), callback);
        QueryOrderCommand queryOrderCommand = new QueryOrderCommand();
        queryOrderCommand.setCommandParams(queryOrderInfo.toMapParams());
        CommandClient.getInstance().sendCommandToServer(context.getPackageName(), queryOrderCommand);
    }

    // 删除订单号
    public void onOrderFinished(String transNo) {
        // Clearing drops the whole stored order, not just the matching field.
        if (containsOrder(transNo)) {
            Logger.info(StringDecryptor.decrypt("", ""),
                    StringDecryptor.decrypt("", "") + transNo);
            OrderPreferences.getInstance(context).clearOrder();
        }
    }
}

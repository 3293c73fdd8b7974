/*
 * A pay order with its trans no, game order number, price and status, convertible to and from a
 * string map keyed by the constants below. Orders are made from the game's pay request through
 * fromPayInfo, or from the service's answer through fromMapParams. VivoQueryOrderInfo shares the
 * same key constants. A new order stays PAY_UNTREATED until a result sets another status.
 */
package com.vivo.unionsdk.open;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/** A pay order and its state, as kept locally and as answered by the service. */
public class OrderResultInfo {
    static final String KEY_TRANS_NO = "transNo";
    static final String KEY_CP_ORDER_NUMBER = "cpOrderNumber";
    static final String KEY_PRODUCT_PRICE = "productPrice";
    static final String KEY_ORDER_STATUS = "orderStatus";

    public enum OrderStatus {
        /**
         * value() gives each status's number, for example 1 for PAY_FAILED; maps carry the name
         * instead.
         */
        PAY_SUCCESS(0), PAY_FAILED(1), PAY_UNTREATED(2), QUERY_FAILED(3);

        private final int value;

        OrderStatus(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    /**
     * Sets only the trans no. build returns the same instance each time, so two builds share one
     * order.
     */
    public static class Builder {
        private final OrderResultInfo info = new OrderResultInfo();

        public Builder transNo(String transNo) {
            info.transNo = transNo;
            return this;
        }

        public OrderResultInfo build() {
            return info;
        }
    }

    private String transNo;
    private String cpOrderNumber;
    private String productPrice;
    private OrderStatus orderStatus = OrderStatus.PAY_UNTREATED;

    public static OrderResultInfo fromMapParams(Map map) {
        if (map == null || map.isEmpty()) {
            return null;
        }
        OrderResultInfo info = new OrderResultInfo();
        // Values are cast to String, so a value that is not text makes this throw
        // ClassCastException.
        info.transNo = (String) map.get(KEY_TRANS_NO);
        info.cpOrderNumber = (String) map.get(KEY_CP_ORDER_NUMBER);
        info.productPrice = (String) map.get(KEY_PRODUCT_PRICE);
        String status = (String) map.get(KEY_ORDER_STATUS);
        // A missing status keeps PAY_UNTREATED. Otherwise the text must be an enum name such as
        // "PAY_SUCCESS", or valueOf throws IllegalArgumentException.
        if (!TextUtils.isEmpty(status)) {
            info.orderStatus = OrderStatus.valueOf(status);
        }
        return info;
    }

    // A new pending order from the game's pay request
    public static OrderResultInfo fromPayInfo(VivoPayInfo payInfo) {
        OrderResultInfo info = new OrderResultInfo();
        info.transNo = payInfo.getTransNo();
        info.cpOrderNumber = payInfo.getCpOrderNumber();
        info.productPrice = payInfo.getProductPrice();
        return info;
    }

    public Map toMapParams() {
        HashMap<String, String> map = new HashMap<>();
        map.put(KEY_TRANS_NO, transNo);
        map.put(KEY_CP_ORDER_NUMBER, cpOrderNumber);
        map.put(KEY_PRODUCT_PRICE, productPrice);
        // Written as the enum name, so fromMapParams reads it back unchanged.
        map.put(KEY_ORDER_STATUS, orderStatus.name());
        return map;
    }

    public boolean check() {
        // An order without a trans no fails, as does an empty Builder's; status is null only after
        // setOrderStatus(null).
        return !TextUtils.isEmpty(transNo) && orderStatus != null;
    }

    public String getTransNo() {
        return transNo;
    }

    public String getCpOrderNumber() {
        return cpOrderNumber;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public OrderStatus getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(OrderStatus orderStatus) {
        this.orderStatus = orderStatus;
    }

    @Override
    public String toString() {
        return "OrderResultInfo{transNo=" + transNo + ", cpOrderNumber=" + cpOrderNumber
                + ", productPrice=" + productPrice + ", orderStatus=" + orderStatus + "}";
    }
}

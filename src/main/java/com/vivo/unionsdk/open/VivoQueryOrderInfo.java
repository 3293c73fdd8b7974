/*
 * Holds an order query from the game. check requires only a non-empty trans no, and toMapParams
 * writes both numbers under OrderResultInfo's key names, which fromMapParams also reads.
 */
package com.vivo.unionsdk.open;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/** An order query of the game, by the order's trans no. */
public class VivoQueryOrderInfo {
    private final String transNo;
    private final String cpOrderNumber;

    public VivoQueryOrderInfo(String transNo, String cpOrderNumber) {
        this.transNo = transNo;
        this.cpOrderNumber = cpOrderNumber;
    }

    public boolean check() {
        return !TextUtils.isEmpty(transNo);
    }

    public String getTransNo() {
        return transNo;
    }

    public Map toMapParams() {
        HashMap<String, String> map = new HashMap<>();
        map.put(OrderResultInfo.KEY_TRANS_NO, transNo);
        // A null game order number is still put into the map, as a null value.
        map.put(OrderResultInfo.KEY_CP_ORDER_NUMBER, cpOrderNumber);
        return map;
    }

    @Override
    public String toString() {
        return "VivoQueryOrderInfo{transNo=" + transNo + ", cpOrderNumber=" + cpOrderNumber + "}";
    }
}

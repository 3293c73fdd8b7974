/*
 * Reads the SIM operator code from TelephonyManager.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class CarrierUtils {
    private CarrierUtils() {
    }

    /** The SIM's operator code (MCC+MNC), or "" without a SIM. */
    public static String getCarrier(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing telephony service and a null operator both give "", so callers never get null.
        String operator = tm == null ? null : tm.getSimOperator();
        return operator == null ? "" : operator;
    }
}

/*
 * Stores the single pending pay order as text under one key in its own preferences file, so saving
 * a newer order replaces the older one.
 */
package com.vivo.unionsdk;

import android.content.Context;

import com.vivo.prefs.PrefsStore;

/**
 * Keeps the one pending pay order (as map text) until its result is known.
 */
public final class OrderPreferences extends PrefsStore {
    private static final String KEY_ORDER = "pending_order";
    private static OrderPreferences instance;

    private OrderPreferences(Context context) {
        open(context, "union_order");
    }

    /**
     * Keeps the application context, so the singleton holds no activity; the first call's context
     * fixes the file.
     */
    public static synchronized OrderPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new OrderPreferences(context.getApplicationContext());
        }
        return instance;
    }

    public String getOrder() {
        // Returns null when no order has been saved.
        return getString(KEY_ORDER, null);
    }

    public void saveOrder(String order) {
        putString(KEY_ORDER, order);
    }

    public void clearOrder() {
        putString(KEY_ORDER, null);
    }
}

/*
 * Called once with the outcome of one order query.
 */
package com.vivo.unionsdk.open;

/** Answer to an order query: the status value and the order (null when the query was not valid). */
public interface QueryOrderCallback {
    void onResult(int statusValue, OrderResultInfo info);
}

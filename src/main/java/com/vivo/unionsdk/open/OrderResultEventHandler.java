/*
 * SdkManager calls process once for each delivered result, with the status already set.
 */
package com.vivo.unionsdk.open;

/** The game's receiver of pay-order results. */
public interface OrderResultEventHandler {
    void process(OrderResultInfo info);
}

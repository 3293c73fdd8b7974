/*
 * Immutable error value holding a code, a message and an optional ad id.
 */
package com.vivo.ad.model;

public class AdError {

    private final int errorCode;
    private final String errorMsg;
    private final String adId;

    public AdError(int errorCode, String errorMsg) {
        // The two-argument form leaves adId null, and AdBase.buildError can later fill it from the
        // item.
        this(errorCode, errorMsg, null);
    }

    public AdError(int errorCode, String errorMsg, String adId) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.adId = adId;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getAdId() {
        return adId;
    }
}

/*
 * Checked exception holding a numeric code and an optional message; RequestExecutor uses code 101
 * for every transport failure.
 */
package com.vivo.mobilead.request;

public class AdRequestException extends Exception {
    private final int errorCode;
    private final String errorMsg;

    public AdRequestException(int errorCode) {
        this(errorCode, null);
    }

    public AdRequestException(int errorCode, String errorMsg) {
        // For example, code 101 with no message gives the message "101: null".
        super(errorCode + ": " + errorMsg);
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}

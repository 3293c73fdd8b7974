/*
 * Holds a game pay request's trans no, order number and price, fixed at construction and not
 * checked; OrderResultInfo.fromPayInfo copies all three into a pending order.
 */
package com.vivo.unionsdk.open;

/** A pay request of the game. */
public class VivoPayInfo {
    private final String transNo;
    private final String cpOrderNumber;
    private final String productPrice;

    public VivoPayInfo(String transNo, String cpOrderNumber, String productPrice) {
        this.transNo = transNo;
        this.cpOrderNumber = cpOrderNumber;
        this.productPrice = productPrice;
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
}

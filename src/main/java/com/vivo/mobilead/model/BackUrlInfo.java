/*
 * Immutable pair set in the constructor, which accepts null for either string; being Serializable,
 * it can be stored in a Bundle or an Intent extra.
 */
package com.vivo.mobilead.model;

import java.io.Serializable;

/** Where a deep-linked app should send the user back to, and the label of its back button. */
public final class BackUrlInfo implements Serializable {
    private final String backUrl;
    private final String btnName;

    public BackUrlInfo(String backUrl, String btnName) {
        this.backUrl = backUrl;
        this.btnName = btnName;
    }

    public String getBackUrl() {
        return backUrl;
    }

    public String getBtnName() {
        return btnName;
    }
}

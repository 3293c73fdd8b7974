/*
 * Serializable holder for a deeplink URL, which AdItem builds only for non-empty text.
 */
package com.vivo.ad.model;

import java.io.Serializable;

public final class DeepLink implements Serializable {
    private final String url;

    public DeepLink(String url) { this.url = url; }

    public final String getUrl() { return url; }
}

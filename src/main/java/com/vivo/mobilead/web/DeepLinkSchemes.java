/*
 * Exposes a single static map whose contents come from constructing a SchemeMap. Callers see it
 * only as a HashMap from scheme to package.
 */
package com.vivo.mobilead.web;

import com.vivo.web.SchemeMap;

import java.util.HashMap;

// URL scheme -> package of the app that should open such links.
public final class DeepLinkSchemes {
    public static final HashMap<String, String> schemePackages = new SchemeMap();

    private DeepLinkSchemes() {
    }
}

package com.vivo.ad.base.common.bridge;

// A page command handler registered by name in BridgeWebView's handler maps.
public interface BridgeHandler {
    // the command's parameter and callback url, as the page sent them
    void handle(String param, String url);
}

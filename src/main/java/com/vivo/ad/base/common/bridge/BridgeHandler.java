package com.vivo.ad.base.common.bridge;

// A page command handler registered by name in BridgeWebView's handler maps.
public interface BridgeHandler {
}

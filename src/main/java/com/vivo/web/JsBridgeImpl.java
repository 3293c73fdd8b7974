/*
 * Declares nothing of its own, so every bridge command the page can call is inherited from
 * MessageBridge.
 */
package com.vivo.web;

// The page's bridge commands: public (String param, String url) methods, called by name through UrlWebViewClient.invokeBridge;
// an unknown command is answered with the error message.
public final class JsBridgeImpl extends MessageBridge {

    public JsBridgeImpl() {
        super();
    }
}

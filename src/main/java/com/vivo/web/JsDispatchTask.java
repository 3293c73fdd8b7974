/*
 * Pairs one script with its target view so that evaluating the script can be posted as a Runnable
 * and run later on the view's thread.
 */
package com.vivo.web;

// Runs a script in the page on the view's thread.
final class JsDispatchTask implements Runnable {
    private BridgeWebView view;
    private String script;

    JsDispatchTask(BridgeWebView webView, String js) {
        view = webView;
        script = js;
    }

    @Override
    public final void run() {
        view.evaluateJavascript(script, null);
    }
}

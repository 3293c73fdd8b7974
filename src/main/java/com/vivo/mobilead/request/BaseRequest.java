/*
 * Keeps the method code and URL given to the constructor; getParams returns null, which
 * RequestExecutor treats as no parameters, and parseResponse is left to subclasses.
 */
package com.vivo.mobilead.request;

import java.util.Map;

public abstract class BaseRequest implements RequestSource {
    private final int method;
    private final String url;

    public BaseRequest(int method, String url) {
        this.method = method;
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public int getMethod() {
        return method;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}

/*
 * Wraps the JSON body a ResponseParser produced, kept as given, for ResultCallback.onResponse.
 */
package com.vivo.unionsdk.http;

import org.json.JSONObject;

/** A server answer read by a ResponseParser. */
public class ParsedResult {
    private final JSONObject body;

    public ParsedResult(JSONObject body) {
        this.body = body;
    }

    public JSONObject getBody() {
        return body;
    }
}

/*
 * Implementations map a server's JSON answer to a ParsedResult and may throw JSONException.
 */
package com.vivo.unionsdk.http;

import org.json.JSONException;
import org.json.JSONObject;

/** Turns the server's JSON answer into a ParsedResult. */
public interface ResponseParser {
    ParsedResult parse(JSONObject json) throws JSONException;
}

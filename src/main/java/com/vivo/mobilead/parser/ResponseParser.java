/*
 * Turns a server JSON object into a result, failing with AdRequestException or JSONException.
 */
package com.vivo.mobilead.parser;

import com.vivo.mobilead.request.AdRequestException;

import org.json.JSONException;
import org.json.JSONObject;

public interface ResponseParser {
    Object parse(JSONObject json) throws AdRequestException, JSONException;
}

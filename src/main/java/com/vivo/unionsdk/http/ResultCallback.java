/*
 * The receiver that an HTTP post reports to, through one of its two methods.
 */
package com.vivo.unionsdk.http;

/** Outcome of an HTTP post: the parsed answer, or a failed request. */
public interface ResultCallback {
    void onResponse(ParsedResult result);

    void onResult(RequestResult result);
}

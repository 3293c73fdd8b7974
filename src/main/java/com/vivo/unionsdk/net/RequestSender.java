/*
 * Starts an HTTP POST: each call builds a new HttpPostTask from the URL, parameters, callback and
 * parser, and executes it.
 */
package com.vivo.unionsdk.net;

import com.vivo.unionsdk.http.HttpPostTask;
import com.vivo.unionsdk.http.ResponseParser;
import com.vivo.unionsdk.http.ResultCallback;

import java.util.HashMap;

public final class RequestSender {

    private RequestSender() {
    }

    public static void sendRequest(String url, HashMap<String, Object> params, ResultCallback callback, ResponseParser parser) {
        new HttpPostTask(params, url, callback, parser).execute();
    }
}

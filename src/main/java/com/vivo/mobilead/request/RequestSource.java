/*
 * Contract for one request: the executor reads its URL, method and form fields, then hands a 200
 * reply's data to parseResponse.
 */
package com.vivo.mobilead.request;

import java.util.Map;

/** What {@link RequestExecutor} sends: address, method (1 = GET, 2 = POST form), form fields, and how to read a 200 reply. */
public interface RequestSource {
    String getUrl();

    int getMethod();

    Map<String, String> getParams();

    Object parseResponse(ResponseData response) throws AdRequestException;
}

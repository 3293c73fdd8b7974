/*
 * Holder that passes a 200 reply's body stream and header map to the parser; both fields are final
 * and set only by the constructor.
 */
package com.vivo.mobilead.request;

import java.io.InputStream;
import java.util.Map;

/** Body and headers of a 200 reply, handed to {@link RequestSource#parseResponse}. */
public final class ResponseData {
    public final InputStream content;
    public final Map<String, String> headers;

    public ResponseData(InputStream content, Map<String, String> headers) {
        this.content = content;
        this.headers = headers;
    }
}

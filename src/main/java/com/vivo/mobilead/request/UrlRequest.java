/*
 * Downloads one URL with GET and stores the body in the disk cache under that same URL.
 */
package com.vivo.mobilead.request;

import com.vivo.mobilead.cache.DiskCache;

/** GET of one material URL; the body goes into the disk cache under that URL. */
public final class UrlRequest extends BaseRequest {

    public UrlRequest(String url) {
        super(1, url);
    }

    @Override
    public Object parseResponse(ResponseData response) throws AdRequestException {
        // A failed cache write becomes error 101 instead of the TRUE result.
        if (!DiskCache.getInstance().put(getUrl(), response.content)) {
            throw new AdRequestException(101);
        }
        return Boolean.TRUE;
    }
}

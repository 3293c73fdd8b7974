/*
 * Fetches one URL through UrlRequest unless DiskCache already contains it. Returns 0 when the URL
 * is cached or the request succeeds, and 1 for a null URL or a failed request.
 */
package com.vivo.mobilead.request;

import com.game.ads.StringDecryptor;
import com.vivo.mobilead.cache.DiskCache;
import com.vivo.mobilead.util.VADLog;

import java.util.concurrent.Callable;

public final class UrlPreloadTask implements Callable {

    private String url;

    public UrlPreloadTask(String url) {
        this.url = url;
    }

    private Integer preloadUrl() {
        if (url == null) {
            return 1;
        }
        boolean isCache = DiskCache.getInstance().contains(url);
        VADLog.i(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + isCache);
        if (isCache) {
            return 0;
        }
        UrlRequest urlRequest = new UrlRequest(url);
        RequestExecutor executor = new RequestExecutor(urlRequest);
        // Only AdRequestException is turned into 1; any other exception from execute propagates
        // out of call.
        try {
            executor.execute();
        } catch (AdRequestException e) {
            return 1;
        }
        return 0;
    }

    @Override
    public final Object call() {
        return preloadUrl();
    }
}

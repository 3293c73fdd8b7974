/*
 * Makes sure every image URL in an ad item's material has been fetched. If all are already in
 * DiskCache it returns 0 at once. Otherwise it requests each URL in order through UrlRequest and
 * RequestExecutor. call returns 0 when everything is cached or downloaded, and 1 when the item has
 * no image URLs or any request fails.
 */
package com.vivo.mobilead.request;

import com.game.ads.StringDecryptor;
import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.cache.DiskCache;
import com.vivo.mobilead.util.VADLog;

import java.util.List;
import java.util.concurrent.Callable;

public final class UrlBatchTask implements Callable {

    private AdItem adItem;

    public UrlBatchTask(AdItem adItem) {
        this.adItem = adItem;
    }

    private Integer checkUrls() {
        if (adItem == null || adItem.getMaterial() == null || adItem.getMaterial().getImageUrls() == null || adItem.getMaterial().getImageUrls().size() == 0) {
            return 1;
        }
        System.currentTimeMillis();
        DiskCache diskCache = DiskCache.getInstance();
        List<String> imageUrls = adItem.getMaterial().getImageUrls();
        // True only when every URL is already in the disk cache
        boolean allCache = true;
        if(imageUrls==null||imageUrls.size()==0){
            allCache=false;
        }else{
            for(String imageUrl:imageUrls){
            if(!diskCache.contains(imageUrl)){
                    allCache=false;
                    break;
                }
            }
        }
        if(allCache){
            VADLog.d(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
            return 0;
        }

        // Once any URL is missing, every URL is requested, including ones already cached; the
        // first failure returns 1, so later URLs are not attempted.
        for (String url : adItem.getMaterial().getImageUrls()) {
            UrlRequest urlRequest = new UrlRequest(url);
            RequestExecutor executor = new RequestExecutor(urlRequest);
            try {
                executor.execute();
            } catch (AdRequestException e) {
                return 1;
            }
        }
        return 0;
    }

    @Override
    public final Object call() {
        return checkUrls();
    }
}

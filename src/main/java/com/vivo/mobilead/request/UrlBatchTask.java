package com.vivo.mobilead.request;

import com.game.ads.StringDecryptor;
import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.cache.DiskCache;
import com.vivo.mobilead.util.VADLog;

import java.util.List;
import java.util.concurrent.Callable;

public final class UrlBatchTask implements Callable {

    private AdItem adModel;

    public UrlBatchTask(AdItem adModel) {
        this.adModel = adModel;
    }

    private Integer checkUrls() {
        if (adModel == null || adModel.getMaterial() == null || adModel.getMaterial().getImageUrls() == null || adModel.getMaterial().getImageUrls().size() == 0) {
            return 1;
        }
        System.currentTimeMillis();
        DiskCache diskCache = DiskCache.getInstance();
        List<String> monitorUrls = adModel.getMaterial().getImageUrls();
        // True only when every URL is already in the disk cache
        boolean allCache = true;
        if(monitorUrls==null||monitorUrls.size()==0){
            allCache=false;
        }else{
            for(String monitorUrl:monitorUrls){
            if(!diskCache.contains(monitorUrl)){
                    allCache=false;
                    break;
                }
            }
        }
        if(allCache){
            VADLog.d(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
            return 0;
        }

        for (String url : adModel.getMaterial().getImageUrls()) {
            UrlRequest urlChecker = new UrlRequest(url);
            RequestExecutor request = new RequestExecutor(urlChecker);
            try {
                request.execute();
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

/*
 * Base class for banner and interstitial ads. Subclasses supply a type name and type code and
 * receive the results, while this class runs the ad request and the material download on
 * TaskExecutor and posts each outcome back to the main looper. Clicks are routed to deeplink,
 * download or landing-page handling through AdUtils. Each report builds a parameter map, fills
 * each of the ad's tracking URLs for that event, and stores one EventRecord per URL in
 * RecordStore.
 */
package com.vivo.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vivo.ad.dialog.AdUtils;
import com.vivo.ad.model.AdError;
import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.db.EventRecord;
import com.vivo.mobilead.db.RecordStore;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.listener.MaterialLoadListener;
import com.vivo.mobilead.model.report.ReportType;
import com.vivo.mobilead.request.AdFetchTask;
import com.vivo.mobilead.request.AdListListener;
import com.vivo.mobilead.request.UrlBatchTask;
import com.vivo.mobilead.util.TaskExecutor;
import com.vivo.mobilead.util.VADLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告基类：请求广告、加载素材（后台执行，主线程回调），上报曝光/点击/关闭
 */
public abstract class AdBase {

    private static final String TAG = "AdBase";

    protected Activity activity;
    public Context context;
    /**
     * Fixed at construction from the params' position id, and passed both to the fetch and to
     * landing-page opens.
     */
    protected final String positionId;
    // 结果投递用自己的主线程 handler
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AdBase(Activity activity, BannerAdParams params) {
        this(activity, params.getPositionId());
    }

    public AdBase(Activity activity, InterstitialAdParams params) {
        this(activity, params.getPositionId());
    }

    private AdBase(Activity activity, String positionId) {
        this.activity = activity;
        // context and activity hold the same object as long as neither is reassigned.
        this.context = activity;
        this.positionId = positionId;
    }

    public abstract String getAdType();

    /**
     * 请求类型：3 banner，4 插屏
     */
    public abstract int getAdTypeCode();

    public abstract void onAdFailed(AdError error);

    public abstract void onAdLoaded(List<AdItem> list);

    /**
     * 通过请求层拉取广告列表，结果在主线程交给 onAdLoaded / onAdFailed
     */
    public void requestAd(final int adType) {
        // Both listener outcomes are reposted to the main looper, so onAdLoaded and onAdFailed
        // always run on the main thread, whatever thread the fetch reports on.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // adType is whatever the caller passes, and it is not taken from getAdTypeCode.
                new AdFetchTask(positionId, null, adType, new AdListListener() {
                    @Override
                    public void onSuccess(final List<AdItem> list) {
                        runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                onAdLoaded(list);
                            }
                        });
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // The error is built before posting so the Runnable captures a final
                        // value. It carries no ad id until buildError adds one.
                        final AdError error = new AdError(code, msg);
                        runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                onAdFailed(error);
                            }
                        });
                    }
                }).call();
            }
        });
    }

    /**
     * 把广告素材下载到磁盘缓存，结果在主线程回调
     */
    public void loadMaterial(final AdItem item, final MaterialLoadListener listener) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Counts as success only when the batch task returns an Integer equal to 0. Any
                // other code, or a null result, is a failure, and equals avoids unboxing a null.
                final boolean ok = Integer.valueOf(0).equals(new UrlBatchTask(item).call());
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            listener.onLoaded();
                        } else {
                            // A failure is always code 105 with this item's ad id, and the batch
                            // task's own result code is not passed on.
                            listener.onFailed(new AdError(105, "material load failed", item.getAdId()));
                        }
                    }
                });
            }
        });
    }

    private void runOnMain(Runnable runnable) {
        // The handler is bound to the main looper when the field is initialised, so posting works
        // from any thread, and the posted work runs after the current main-thread message.
        mainHandler.post(runnable);
    }

    /**
     * 点击后的动作：deeplink（失败时落地页）、应用商店下载页或落地页
     */
    public void handleClick(final AdItem item, boolean flag) {
        // A null item is ignored silently: nothing is opened and no callback fires.
        if (item == null) {
            return;
        }
        // Deeplink is checked before download, so an item with both a deeplink and a package name
        // opens the deeplink first.
        if (item.isDeepLink()) {
            AdUtils.openDeepLink(activity, item, null, new AdActionCallback.ResultCallback() {
                @Override
                public void onSuccess() {
                    VADLog.d(TAG, "deeplink opened");
                }

                @Override
                public void onError(String message) {
                    // When the deeplink fails, this falls back to the same landing-page open as
                    // the final branch.
                    AdUtils.openAd(activity, item, null, positionId, getAdTypeCode());
                }
            });
        } else if (item.isDownloadApp()) {
            // flag is used only on the download path, and the other branches ignore it.
            AdUtils.openAdAction(activity, item, flag);
        } else {
            AdUtils.openAd(activity, item, null, positionId, getAdTypeCode());
        }
    }

    public AdError buildError(AdItem item, AdError error) {
        // Keeps the code and message and prefers the item's ad id, falling back to the error's own
        // id when item is null.
        return new AdError(error.getErrorCode(), error.getErrorMsg(), item != null ? item.getAdId() : error.getAdId());
    }

    public void reportLoadError(AdError error) {
        // Only writes a log line; no EventRecord is stored here.
        VADLog.e(TAG, getAdType() + " load failed: " + error.getErrorCode() + " " + error.getErrorMsg());
    }

    public void reportExposure(AdItem item) {
        // Passes -999 for all four coordinates and false for flag, so the parameters become e1 to
        // e4 = "-999" and flag = "0".
        reportExposure(item, false, -999, -999, -999, -999);
    }

    public void reportExposure(AdItem item, boolean flag, int x, int y, int width, int height) {
        // For x=10, y=20, width=300, height=50 this gives e1=10, e2=20, e3=300, e4=50, and then
        // flag is added.
        Map<String, String> params = coordinates("e", x, y, width, height);
        params.put("flag", flag ? "1" : "0");
        report(item, "exposure", params);
    }

    public void reportEvent(AdItem item, ReportType type, int ex, int ey, int ew, int eh, int cx1, int cy1, int cx2, int cy2) {
        Map<String, String> params = coordinates("e", ex, ey, ew, eh);
        // The exposure box goes under e1 to e4 and the click points under c1 to c4. The distinct
        // prefixes mean putAll overwrites nothing.
        params.putAll(coordinates("c", cx1, cy1, cx2, cy2));
        // The event key is the ReportType's string form, which must match a key in the ad's track
        // JSON or no record is written.
        report(item, String.valueOf(type), params);
    }

    public void reportClick(AdItem item, int downX, int downY, int upX, int upY) {
        // The down point fills c1 and c2, and the up point fills c3 and c4.
        report(item, "click", coordinates("c", downX, downY, upX, upY));
    }

    public void reportDismiss(AdItem item) {
        report(item, "dismiss", new HashMap<String, String>());
    }

    public void notifyShown(AdItem item, boolean flag) {
        Map<String, String> params = new HashMap<>();
        params.put("flag", flag ? "1" : "0");
        // Unlike exposure, show URLs get only the flag and no coordinates.
        report(item, "show", params);
    }

    /**
     * Keys are the prefix plus 1 to 4 in argument order, and values are decimal strings. A fresh
     * map is made on each call, so callers can add to it.
     */
    private static Map<String, String> coordinates(String prefix, int a, int b, int c, int d) {
        Map<String, String> params = new HashMap<>();
        params.put(prefix + "1", String.valueOf(a));
        params.put(prefix + "2", String.valueOf(b));
        params.put(prefix + "3", String.valueOf(c));
        params.put(prefix + "4", String.valueOf(d));
        return params;
    }

    /**
     * 按事件取广告的监测链接，填入参数后写入上报记录库，由网络层发送
     */
    private void report(AdItem item, String event, Map<String, String> params) {
        // Reporting without an item does nothing.
        if (item == null) {
            return;
        }
        // Writes one record per URL listed under the event, and an event missing from the track
        // JSON gives an empty list and writes nothing.
        for (String url : item.getTrackUrls(event)) {
            // The URL is stored with params already substituted, stamped with the insertion time,
            // and tied to the promoted app's package, which is null when the ad has no app info.
            EventRecord record = new EventRecord(EventRecord.replaceParams(url, params), item.getPackageName(), System.currentTimeMillis(), 1, 0, -1);
            // Tag, title, detail and position hold the ad type name, event name, ad id and type
            // code, so stored rows can be told apart.
            record.setTag(getAdType());
            record.setTitle(event);
            record.setDetail(item.getAdId());
            record.setPosition(getAdTypeCode());
            VADLog.d(TAG, "report " + event + " " + record.getUrl());
            RecordStore.getInstance().insertRecord(record);
        }
    }
}

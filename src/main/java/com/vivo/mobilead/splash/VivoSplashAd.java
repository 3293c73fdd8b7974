/*
 * Loads and shows one splash ad over an activity. loadAd arms a main-thread timeout and runs the
 * ad fetch on TaskExecutor. On success, loadMaterial stays on the worker thread, caches the first
 * ad's image and posts show to the main thread; every failure is posted there as fail. All state
 * is read and changed on the main looper. The finished flag means that once fail or close has run,
 * a later show or fail does nothing, so onNoAD fires at most once.
 */
package com.vivo.mobilead.splash;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.dialog.AdUtils;
import com.vivo.ad.model.AdError;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.cache.DiskCache;
import com.vivo.mobilead.request.AdFetchTask;
import com.vivo.mobilead.request.AdListListener;
import com.vivo.mobilead.request.UrlBatchTask;
import com.vivo.mobilead.util.TaskExecutor;

import java.util.List;
import java.util.concurrent.FutureTask;

/**
 * Splash ad: fetches one ad through the request layer within the fetch timeout, loads its image
 * into the disk cache and shows it over the activity until it is skipped or its time is up.
 */
public class VivoSplashAd {

    /**
     * Ad type passed to the fetch task and to AdUtils.openAd when the image is clicked.
     */
    static final int AD_TYPE_SPLASH = 2;
    static final int SHOW_TIME = 5000;
    /**
     * Error codes sent to onNoAD: 108 for an empty ad list, 105 when the image isn't in the cache,
     * and 109 when the fetch timeout fires first.
     */
    static final int ERROR_NO_AD = 108;
    static final int ERROR_MATERIAL = 105;
    static final int ERROR_TIMEOUT = 109;

    private final Activity activity;
    private final SplashAdListener listener;
    private final SplashAdParams params;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by fail and close and touched only on the main thread; show and fail check it, so a late
     * result after a timeout or close is dropped.
     */
    private boolean finished;
    /**
     * Root of the shown layout, kept so close can detach it; null before show and after close.
     */
    private View adView;

    /**
     * Posted in loadAd and removed by show, fail and close; if it runs first, the ad fails with
     * 109.
     */
    private final Runnable fetchTimeout = new Runnable() {
        @Override
        public void run() {
            fail(ERROR_TIMEOUT, "splash ad fetch timed out");
        }
    };

    /**
     * Runs after SHOW_TIME, or at once on Skip; close goes first, so the view is gone and both
     * timers are cleared before the host hears onADDismissed.
     */
    private final Runnable dismiss = new Runnable() {
        @Override
        public void run() {
            close();
            listener.onADDismissed();
        }
    };

    public VivoSplashAd(Activity activity, SplashAdListener listener, SplashAdParams params) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
    }

    public void loadAd() {
        AdFetchTask task = new AdFetchTask(params.getCodeId(), "", AD_TYPE_SPLASH, new AdListListener() {
            @Override
            public void onSuccess(List<AdItem> items) {
                loadMaterial(items);
            }

            @Override
            public void onFailure(int code, String msg) {
                postFail(code, msg);
            }
        });
        // The delay counts from here until show removes it, so it covers both the list fetch and
        // the image download; with the default 3000 ms, an image still loading after 3 s ends in
        // 109.
        handler.postDelayed(fetchTimeout, params.getFetchTimeout());
        TaskExecutor.getInstance().execute(new FutureTask<Object>(task));
    }

    /** Runs on the worker thread that fetched the list. */
    private void loadMaterial(List<AdItem> items) {
        // A null or empty list ends in 108; after that only the first item is used.
        if (items == null || items.isEmpty()) {
            postFail(ERROR_NO_AD, "no splash ad");
            return;
        }
        final AdItem item = items.get(0);
        Bitmap bitmap = null;
        // The bitmap is read only when UrlBatchTask returns 0, and only for the first image URL;
        // any other result or a missing cached bitmap ends in 105.
        if (Integer.valueOf(0).equals(new UrlBatchTask(item).call())) {
            bitmap = DiskCache.getInstance().getBitmap(item.getMaterial().getImageUrls().get(0));
        }
        if (bitmap == null) {
            postFail(ERROR_MATERIAL, "splash ad image not loaded");
            return;
        }
        final Bitmap image = bitmap;
        // The view must be built on the main thread; this work continues even after a timeout, and
        // show then drops it because finished is set.
        handler.post(new Runnable() {
            @Override
            public void run() {
                show(item, image);
            }
        });
    }

    private void show(final AdItem item, Bitmap image) {
        if (finished) {
            return;
        }
        // Cancelling the timeout here stops a shown ad from later being reported as missing.
        handler.removeCallbacks(fetchTimeout);
        // Portrait stacks the image above the app info line, while landscape puts them side by
        // side; in both, the image frame has size 0 and weight 1 along the row, so it takes all
        // the room the wrap-content info line leaves.
        boolean landscape = params.getSplashOrientation() == 2;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(landscape ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        FrameLayout imageFrame = new FrameLayout(activity);
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageBitmap(image);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onADClicked();
                AdUtils.openAd(activity, item, null, params.getCodeId(), AD_TYPE_SPLASH);
            }
        });
        imageFrame.addView(imageView, new FrameLayout.LayoutParams(-1, -1));
        TextView skip = new TextView(activity);
        skip.setText("Skip");
        skip.setTextColor(Color.WHITE);
        skip.setBackgroundColor(0x99000000);
        int pad = AdUtils.dpToPx(activity, 8f);
        // pad is 8 dp in pixels, so the label gets 8 dp above and below and 16 dp on each side.
        skip.setPadding(pad * 2, pad, pad * 2, pad);
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip ends the ad now through the same path as the timer, after removing the
                // pending timed run.
                handler.removeCallbacks(dismiss);
                dismiss.run();
            }
        });
        FrameLayout.LayoutParams skipParams = new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END);
        skipParams.setMargins(pad, pad, pad, pad);
        imageFrame.addView(skip, skipParams);
        root.addView(imageFrame, landscape ? new LinearLayout.LayoutParams(0, -1, 1f) : new LinearLayout.LayoutParams(-1, 0, 1f));
        TextView appInfo = new TextView(activity);
        appInfo.setGravity(Gravity.CENTER);
        appInfo.setTextColor(Color.DKGRAY);
        appInfo.setPadding(pad, pad, pad, pad);
        appInfo.setText(params.getAppTitle() + "\n" + params.getAppDesc());
        root.addView(appInfo, landscape ? new LinearLayout.LayoutParams(-2, -1) : new LinearLayout.LayoutParams(-1, -2));
        // Added on top of the activity's current content and filling it; close later removes it
        // from that parent.
        activity.addContentView(root, new ViewGroup.LayoutParams(-1, -1));
        adView = root;
        // onADPresent fires only after the view is attached, and the 5000 ms countdown to dismiss
        // starts right after it.
        listener.onADPresent();
        handler.postDelayed(dismiss, SHOW_TIME);
    }

    /**
     * Moves a failure from the worker thread to the main thread, where finished is read and
     * written.
     */
    private void postFail(final int code, final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                fail(code, msg);
            }
        });
    }

    /**
     * Only the first fail counts: it sets finished, cancels the timeout and reports onNoAD; after
     * close, a fail reports nothing.
     */
    private void fail(int code, String msg) {
        if (finished) {
            return;
        }
        finished = true;
        handler.removeCallbacks(fetchTimeout);
        listener.onNoAD(new AdError(code, msg));
    }

    /**
     * The host may call this at any time, even more than once; it cancels both timers, marks the
     * ad finished so a pending show does nothing, and detaches the view if it still has a
     * ViewGroup parent. It doesn't call the listener.
     */
    public void close() {
        finished = true;
        handler.removeCallbacks(fetchTimeout);
        handler.removeCallbacks(dismiss);
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
    }
}

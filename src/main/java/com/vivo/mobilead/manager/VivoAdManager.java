/*
 * Eager singleton; init is synchronized and the fields are volatile, so the getters can read from
 * any thread without the lock.
 */
package com.vivo.mobilead.manager;

import android.app.Application;
import android.content.Context;

import com.vivo.ad.dialog.AdUtils;
import com.vivo.mobilead.cache.DiskCache;
import com.vivo.mobilead.db.RecordStore;
import com.vivo.mobilead.monitor.ForegroundMonitor;

import java.io.File;

/** The SDK's entry: holds the app context and app id, and starts the parts the rest of the SDK uses. */
public final class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();
    static final String CONFIG_NAME = "vivo_ad_config";
    static final String CACHE_DIR = File.separator + "vivo_ad_material";

    private volatile Context ctx;
    private volatile String vivoAppId;

    private VivoAdManager() {
    }

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    /** Starts the SDK for this application; calls with the same application change nothing. */
    public synchronized void init(Context context, String appId) {
        Context app = context.getApplicationContext();
        // Compared by identity with the context stored at the end of the last completed init, so a
        // call from another Activity of the same app returns here.
        if (app == ctx) {
            return;
        }
        vivoAppId = appId;
        AdUtils.init(app, appId);
        ConfigManager.getInstance().open(app, CONFIG_NAME);
        DiskCache.getInstance().init(app, CACHE_DIR);
        RecordStore.getInstance().init(app);
        IdentifierManager.getInstance().init(app);
        // The cast requires the application context to be an Application; otherwise a
        // ClassCastException ends init.
        ForegroundMonitor.getInstance().register((Application) app);
        ConnectionManager.getInstance().registerReceiver(app);
        // Stored last, so if any step above throws, ctx keeps its old value and the next init runs
        // every step again.
        ctx = app;
    }

    public Context getCtx() {
        return ctx;
    }

    public String getVivoAppID() {
        return vivoAppId;
    }
}

package com.vivo.mobilead.monitor;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.game.ads.StringDecryptor;

import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class ForegroundMonitor {
    PackageReceiver receiver;
    Activity currentActivity;
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    AtomicInteger registerCount = new AtomicInteger(0);

    // handler
    private Handler mainHandler;
    private Handler workHandler;
    private HandlerThread thread;

    long interval = 5 * 60 * 1000;
    private boolean enabled = true;
    LinkedHashMap<String, PackageRecord> pending;
    com.vivo.mobilead.util.Tracker tracker;

    boolean foreground;
    long startTime;

    public static ForegroundMonitor getInstance() {
        return Holder.INSTANCE;
    }

    private ForegroundMonitor() {
        mainHandler = new Handler(Looper.getMainLooper());

        thread = new HandlerThread(StringDecryptor.decrypt("", ""));
        thread.start();
        workHandler = new Handler(thread.getLooper());

        lifecycleCallbacks = new ActivityLifecycleListener(this);
        pending = new LinkedHashMap<String, PackageRecord>();
    }

    static void removePending(ForegroundMonitor monitor, String pkg) {
        if (!TextUtils.isEmpty(pkg)) {
            monitor.pending.remove(pkg);
        }
    }

    final String getAppLabel(String pkg) {
        PackageManager pm = this.currentActivity.getApplicationContext().getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(pkg, 0);
            if (info != null) {
                return pm.getApplicationLabel(info).toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            // ignore
        }
        return "";
    }

    public final void setInterval(long interval) {
        if (interval < 0) {
            return ;
        }
        this.interval = interval;
    }

    public final void register(Application application) {
        if (application == null) {
            return ;
        }
        application.registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
    }

    public final void enqueueRemoval(String pkg) {
        this.workHandler.post(new EnqueueRemovalTask(this, pkg));
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void registerReceiver() {
        if(!this.enabled) {
            return;
        }

        this.workHandler.post(new RegisterReceiverTask(this));
    }

    public final void notifyForeground(String activity) {
        if(null == this.currentActivity) {
            return;
        }

        this.mainHandler.post(new NotifyForegroundTask(this, activity));
    }

    public final void unregisterReceiver() {
        if(null == this.currentActivity) {
            return;
        }
        if(this.registerCount.get() > 0) {
            this.registerCount.decrementAndGet();
            this.currentActivity.getApplicationContext().unregisterReceiver(this.receiver);
        }
    }

    public final void notifyBackground(String pkg) {
        if(!this.enabled) {
            return;
        }

        this.workHandler.post(new NotifyBackgroundTask(this, pkg));
    }

    static final class Holder {
        static final ForegroundMonitor INSTANCE = new ForegroundMonitor();
    }
}

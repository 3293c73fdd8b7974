package com.vivo.mobilead.monitor;

import android.content.IntentFilter;

import com.game.ads.StringDecryptor;

final class RegisterReceiverTask implements Runnable {
    private ForegroundMonitor monitor;

    RegisterReceiverTask(ForegroundMonitor monitor) {
        this.monitor = monitor;
    }

    public final void run() {
        if (null == this.monitor.currentActivity) {
            return ;
        }

        int count = this.monitor.registerCount.get();
        if (count == 0) {
            this.monitor.registerCount.incrementAndGet();
            IntentFilter filter = new IntentFilter();
            filter.addAction(StringDecryptor.decrypt("", ""));
            filter.addDataScheme(StringDecryptor.decrypt("", ""));
            this.monitor.receiver = new PackageReceiver();
            this.monitor.currentActivity.getApplicationContext().registerReceiver(this.monitor.receiver, filter);
        }
    }
}

package com.vivo.mobilead.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.game.ads.StringDecryptor;

public final class PackageReceiver extends BroadcastReceiver {
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction() == null|| !intent.getAction().equals(StringDecryptor.decrypt("", "")) || intent.getData() == null) {
            return;
        }
        ForegroundMonitor.Holder.INSTANCE.enqueueRemoval(intent.getData().getSchemeSpecificPart());
    }
}

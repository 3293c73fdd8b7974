package com.vivo.mobilead.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.game.ads.StringDecryptor;
import com.vivo.ad.dialog.AdUtils;
import com.vivo.mobilead.manager.ConnectionManager;
import com.vivo.mobilead.util.VADLog;

public final class NetworkChangeReceiver extends BroadcastReceiver {
    private boolean connectionHandled = false;

    @Override
    public final void onReceive(Context context, Intent intent) {
        VADLog.i(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        if (this.connectionHandled) {
            VADLog.w(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
            return;
        }
        // Only reacts once, the first time a network type other than 0 is reported
        if (AdUtils.getConnectionType(context) != 0) {
            VADLog.i(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
            this.connectionHandled = true;
            ConnectionManager.getInstance().handleNetworkAvailable();
            ConnectionManager.getInstance().processPendingWork();
        }
    }
}

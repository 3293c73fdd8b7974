/*
 * A Connector that reaches the companion package through a bound AIDL service. connect may launch
 * a fixed activity, then posts a ReconnectTask that binds after 100 ms. sendCommand stores the
 * command in pendingCommand and binds again through bindWithRetry. The service connection and the
 * four callback stubs each receive this instance when they are constructed.
 */
package com.vivo.unionsdk.callback;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;

import com.game.ads.StringDecryptor;
import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.plugin.aidl.IAccountCallBack;
import com.vivo.plugin.aidl.IClient;
import com.vivo.plugin.aidl.IPayAndRechargeCallBack;
import com.vivo.plugin.aidl.ISinglePayCallBack;
import com.vivo.unionsdk.Logger;
import com.vivo.unionsdk.PackageUtils;
import com.vivo.unionsdk.cmd.BaseCommand;

public class ServiceClient extends Connector {

    boolean activityLaunched = false;
    ExecuteServiceAIDL aidlService;
    Handler handler;
    int version = 0;
    boolean reconnecting = false;
    BaseCommand pendingCommand = null;
    /**
     * Shared by bindWithRetry and ReconnectTask. bindWithRetry resets it to 0 both on success and
     * when attempts run out.
     */
    int retryCount;
    private boolean bindRequested = false;
    private ServiceConnection serviceConnection = new RemoteServiceConnection(this);
    IClient clientStub = new ClientStub(this);
    IAccountCallBack accountCallback = new AccountCallbackStub(this);
    IPayAndRechargeCallBack payCallback = new PayCallbackStub(this);
    ISinglePayCallBack singlePayCallback = new SinglePayCallbackStub(this);

    public ServiceClient(Context context, String appId, int mode, int version, Connector.StateListener listener) {
        super(context, appId, mode, listener);
        this.version = version;
        this.handler = new Handler(context.getMainLooper());
    }

    final boolean bindService() {
        Intent intent = new Intent(StringDecryptor.decrypt("", ""));
        intent.setPackage(StringDecryptor.decrypt("", ""));
        intent.setComponent(new ComponentName(StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", "")));
        // Set before the bind result is known, so disconnect also unbinds a client whose bind
        // returned false.
        bindRequested = true;
        return this.context.bindService(intent, this.serviceConnection, Context.BIND_AUTO_CREATE);
    }

    // 最多尝试绑定三次，失败后通知状态3
    final void bindWithRetry() {
        // Each pass launches the activity unless it is already launched, then binds. For example,
        // starting at 0 with every bind failing, it tries at counts 1, 2 and 3, then reports state
        // 3. Because the check comes last, one attempt is still made when the count is already 3
        // or more on entry.
        do {
            if (!activityLaunched) {
                launchActivity();
            }
            this.retryCount++;
            if (bindService()) {
                activityLaunched = false;
                this.retryCount = 0;
                return;
            }
        } while (this.retryCount < 3);
        // Both fields are reset so the next call starts a full three-attempt cycle.
        activityLaunched = false;
        this.retryCount = 0;
        if (this.listener != null) {
            this.listener.onStateChanged(3);
        }
    }

    private void launchActivity() {
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(StringDecryptor.decrypt("", ""),
                    StringDecryptor.decrypt("",
                    "")));
            // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK. A
            // failure to start is caught and logged, leaving activityLaunched false so the next
            // attempt tries again.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(intent);
            activityLaunched = true;
        } catch (Exception e) {
            Logger.error(StringDecryptor.decrypt("", ""),
                    StringDecryptor.decrypt("", ""));
        }
    }

    // A replaced client also unbinds, so the system hands its connection no more service callbacks
    @Override
    public void disconnect() {
        super.disconnect();
        // Only a client that has called bindService unbinds.
        if (bindRequested) {
            this.context.unbindService(this.serviceConnection);
        }
    }

    public boolean isLegacyVersion() {
        return this.version < 600;
    }

    @Override
    public void connect() {
        // Logger switches to remote mode before any attempt. In quiet mode the activity is not
        // launched here, so bindWithRetry launches it only after ReconnectTask's first bind fails.
        Logger.setMode(Logger.Mode.REMOTE);
        if (!PackageUtils.isQuietMode()) {
            launchActivity();
        }
        this.handler.postDelayed(new ReconnectTask(this), 100L);
    }

    public boolean isBelowVersion620() {
        return this.version < 620;
    }

    public int getVersion() {
        return this.version;
    }

    public ExecuteServiceAIDL getAidlService() {
        return this.aidlService;
    }

    public void registerClient(int mode) {
        try {
            this.mode = mode;
            // If aidlService has not been set, the call throws and the error is only logged. 2120
            // is passed as it stands.
            this.aidlService.registerClient(this.clientStub, this.context.getPackageName(), this.appId, this.mode, 2120);
        } catch (Exception e) {
            Logger.error(StringDecryptor.decrypt("", ""),
                    StringDecryptor.decrypt("", "") + e);
        }
    }

    public void sendCommand(BaseCommand baseCommand) {
        Logger.debug(StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", "") + baseCommand);
        // Only the latest command is held, so a second call replaces the first before binding
        // again.
        this.pendingCommand = baseCommand;
        bindWithRetry();
    }
}

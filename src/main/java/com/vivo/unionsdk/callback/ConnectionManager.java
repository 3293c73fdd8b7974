/*
 * Chooses how the SDK reaches a companion package. startService reads that package's version code
 * and, depending on mode, builds either a ServiceClient bound over AIDL or a FallbackConnector,
 * then connects it. Connectors report back through onStateChanged, which drops the connector on
 * any non-zero state and publishes the state to StateHolder and to a report. connect marks state 2
 * before starting, so a second call while the state is still 2 only logs a warning.
 */
package com.vivo.unionsdk.callback;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.Toast;

import com.game.ads.StringDecryptor;
import com.vivo.ad.dialog.AdUtils;
import com.vivo.unionsdk.Logger;
import com.vivo.unionsdk.PackageUtils;
import com.vivo.unionsdk.StateHolder;
import com.vivo.unionsdk.StringUtils;
import com.vivo.unionsdk.common.SdkEnvironment;
import com.vivo.unionsdk.report.ReportUtils;

import java.util.HashMap;

/*
 * 选择连接通道并维护连接状态
 */
public class ConnectionManager implements Connector.StateListener, FileHelper.ConnectionListener {

    private Connector connector;
    private boolean connected = false;
    private Context context;
    private FileHelper fileHelper;
    /**
     * Starts at 1. connect sets 2, a toast is shown for 3 and 4, and 5 is applied when
     * startService is called with false.
     */
    private int state = 1;
    private String appId;
    private int mode;

    public ConnectionManager(Context context, String appId, int mode, boolean shouldConnect) {
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.mode = mode;
        this.connected = shouldConnect;
        this.fileHelper = new FileHelper(context, this);
    }

    private void applyState(int state) {
        // Unlike setState, this also publishes to StateHolder, shows a toast for 3 or 4 outside
        // quiet mode, and sends a basic report carrying the new state.
        this.state = state;
        StateHolder.getInstance().setState(this.state);

        if (state == 3 || state == 4) {
            if (!PackageUtils.isQuietMode()) {
                Toast.makeText(context, StringUtils.resolve(StringDecryptor.decrypt("",
                        "")), Toast.LENGTH_SHORT).show();
            }
        }

        HashMap params = new HashMap();
        params.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        params.put(StringDecryptor.decrypt("", ""), String.valueOf(this.state));
        ReportUtils.reportBasic(params, context, this.mode, context.getPackageName(), null);
    }

    public Connector getConnector() {
        return this.connector;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getFilePath() {
        return this.fileHelper.getFilePath();
    }

    public int getState() {
        return this.state;
    }

    public void connect() {
        // State 2 guards against overlapping attempts. It stays 2 until a connector calls
        // onStateChanged or setState is called.
        if (this.state != 2) {
            this.state = 2;
            startService(true);
            return;
        }
        Logger.warn(StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", ""));
    }

    @Override
    public void onStateChanged(int state) {
        // A non-zero state drops the connector reference, so the next startService does not
        // disconnect it again. State 0 keeps the connector.
        if (state != 0) {
            this.connector = null;
        }
        applyState(state);
    }

    public void onConfigurationChanged(Configuration configuration) {
    }

    public void startService(boolean enabled) {
        Logger.debug(StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", "") + enabled);
        if (!enabled) {
            applyState(5);
            return;
        }
        // The previous connector is disconnected before it is replaced.
        if (this.connector != null) {
            this.connector.disconnect();
        }
        int versionCode = AdUtils.getVersionCode(this.context, StringDecryptor.decrypt("", ""));
        boolean useService = true;
        // Any negative version code gives the fallback. For example, version 500 with mode 2 falls
        // back, while 500 with mode 0 uses the service unless this app's package is the fixed one
        // checked below.
        if (versionCode < 0) {
            useService = false;
        }
        if (versionCode < 9 && this.mode == 0) {
            useService = false;
        }
        if (versionCode < 600 && this.mode == 2) {
            useService = false;
        }
        if (this.context.getPackageName().equals(StringDecryptor.decrypt("", "")) && versionCode < 600) {
            useService = false;
        }
        if (useService) {
            this.connector = new ServiceClient(this.context, this.appId, this.mode, versionCode, this);
        } else {
            this.connector = new FallbackConnector(this.context, this.appId, this.mode, this);
        }
        SdkEnvironment.init(this.context);
        this.connector.connect();
    }
}

/*
 * Singleton that assembles and sends report requests. getInstance creates one instance bound to
 * the application context and starts a background HandlerThread that callers reach through
 * getHandler. sendReport is static: it fills params with device, network, app and account fields
 * via putCommonParams, then posts them to one of two URLs chosen by appFlags. The installation id
 * is created once and persisted through SdkSettings.
 */
package com.vivo.unionsdk.report;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.game.ads.StringDecryptor;
import com.vivo.ad.dialog.AdUtils;
import com.vivo.device.DeviceIdHelper;
import com.vivo.sdkplugin.account.AccountDetail;
import com.vivo.sdkplugin.account.AccountRegistry;
import com.vivo.unionsdk.Logger;
import com.vivo.unionsdk.SdkSettings;
import com.vivo.unionsdk.net.RequestSender;

import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

public class ReportManager {

    private static ReportManager instance = null;

    /**
     * Holds the application context, never an Activity, because getInstance always passes
     * getApplicationContext and the object lives for the process.
     */
    private Context appContext;
    private Handler handler;
    private String deviceId;

    private ReportManager(Context context) {
        appContext = context;
        // The thread is started before its looper is read; getLooper blocks until a started thread
        // has prepared it.
        HandlerThread thread = new HandlerThread(StringDecryptor.decrypt("", ""));
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /**
     * Synchronized so concurrent first calls cannot create two instances, each starting its own
     * thread.
     */
    public static synchronized ReportManager getInstance(Context context) {
        if (instance == null) {
            instance = new ReportManager(context.getApplicationContext());
        }
        return instance;
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * Three levels: the cached field, then the value in SdkSettings, then a new random UUID that
     * is saved so later sessions reuse it.
     */
    private String getDeviceId() {
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = SdkSettings.getInstance(appContext).getUuid();
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = UUID.randomUUID().toString();
                SdkSettings.getInstance(appContext).saveUuid(deviceId);
            }
        }
        return deviceId;
    }

    /**
     * Fills params in place, overwriting any caller entries with the same keys. If userId is
     * empty, the account registered for packageName supplies both id and name. Without one, only
     * the current user id is used and userName keeps the caller's value.
     */
    private static void putCommonParams(HashMap<String, Object> params, Context ctx, int appFlags, String packageName, String userId, String userName, boolean vssConnected) {
        if (params == null) {
            params = new HashMap<>();
        }
        if (TextUtils.isEmpty(userId)) {
            AccountDetail account = AccountRegistry.getInstance().findByPackage(packageName);
            if (account != null) {
                userId = account.resolveId();
                userName = account.getAccountName();
            } else {
                userId = AccountRegistry.getInstance().getCurrentUser();
            }
        }
        params.put(StringDecryptor.decrypt("", ""), DeviceIdHelper.getDeviceModel());
        params.put(StringDecryptor.decrypt("", ""), AdUtils.getUniqueId(ctx));
        params.put(StringDecryptor.decrypt("", ""), Build.VERSION.RELEASE);
        params.put(StringDecryptor.decrypt("", ""), getInstance(ctx).getDeviceId());
        params.put(StringDecryptor.decrypt("", ""), String.valueOf(System.currentTimeMillis()));
        // Sends the same instant twice: as epoch milliseconds and as Date.toString text in the
        // device's default time zone.
        params.put(StringDecryptor.decrypt("", ""), String.valueOf(new Date(System.currentTimeMillis())));
        params.put(StringDecryptor.decrypt("", ""), String.valueOf(AdUtils.getNetworkTypeCode(ctx)));
        params.put(StringDecryptor.decrypt("", ""), String.valueOf(appFlags));
        params.put(StringDecryptor.decrypt("", ""), packageName);
        params.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        params.put(StringDecryptor.decrypt("", ""), userId);
        params.put(StringDecryptor.decrypt("", ""), userName);
        params.put(StringDecryptor.decrypt("", ""), String.valueOf(AdUtils.getVersionCode(ctx, StringDecryptor.decrypt("", ""))));
        params.put(StringDecryptor.decrypt("", ""), String.valueOf(Build.VERSION.SDK_INT));

        // The channel is added only when vssConnected is true. getChannel may return null and
        // start a background load, so the first reports can carry a null channel.
        if (vssConnected) {
            params.put(StringDecryptor.decrypt("", ""), ReportUtils.getChannel(ctx, ctx.getPackageName()));
        }
    }

    public static void sendReport(HashMap<String, Object> params, Context ctx, int appFlags, String packageName, String accountId, String accountName, boolean vssConnected) {
        putCommonParams(params, ctx, appFlags, packageName, accountId, accountName, vssConnected);

        String url;
        // appFlags 0 selects the first endpoint, and every other value, including the 1 used by
        // ChannelReadTask, selects the second.
        if (appFlags == 0) {
            url = StringDecryptor.decrypt("", "");
        } else {
            url = StringDecryptor.decrypt("", "");
        }

        Logger.debug(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + params);
        RequestSender.sendRequest(url, params, null, null);
    }
}

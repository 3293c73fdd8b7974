package com.vivo.unionsdk.report;

import android.content.Context;
import android.text.TextUtils;

import com.game.ads.StringDecryptor;
import com.vivo.sdkplugin.account.AccountDetail;
import com.vivo.sdkplugin.account.AccountRegistry;
import com.vivo.unionsdk.AppTypeHelper;
import com.vivo.unionsdk.SdkSettings;

import java.util.HashMap;

/**
 * 上报工具类
 */

public class ReportUtils {

    public static void init(Context ctx) {
        ReportManager.getInstance(ctx);
    }

    /**
     * Empty body: calls are accepted and nothing is reported.
     */
    public static void reportEventName(Context ctx, String eventValue) {
    }

    /**
     * Silently drops the event when eventid is empty or ctx is null.
     */
    public static void reportEvent(Context ctx, String eventid, String... eventdatas) {
        if (TextUtils.isEmpty(eventid) || ctx == null) {
            return;
        }

        HashMap<String,Object> params = new HashMap<String,Object>();
        params.put(StringDecryptor.decrypt("", ""), eventid);
        // Extra values get 1-based numbered keys: ("a", "b") becomes prefix+"1" → "a" and
        // prefix+"2" → "b".
        for (int i = 1; i <= eventdatas.length; i++) {
            params.put(StringDecryptor.decrypt("", "") + i, eventdatas[i-1]);
        }
        reportWithDefaults(params, ctx);
    }

    /**
     * Derives package, account and appFlags from ctx alone, then sends with the channel included.
     */
    public static void reportWithDefaults(HashMap<String,Object> params, Context ctx) {
        String packageName = ctx.getPackageName();
        AccountDetail account = AccountRegistry.getInstance().findByPackage(packageName);

        String userId = null;
        String userName = null;
        if (account != null) {
            userId = account.resolveId();
            userName = account.getAccountName();
        }
        int appFlags = AppTypeHelper.getAppType(ctx, packageName);

        reportAll(params, ctx, appFlags, packageName, userId, userName, true);
    }

    /**
     * Always includes the channel and leaves userName null, so putCommonParams fills it only if it
     * finds an account.
     */
    public static void reportBasic(HashMap<String,Object> params, Context ctx, int appFlags, String packageName, String userId) {
        reportWithFlag(params, ctx, appFlags, packageName, userId, true);
    }

    public static void reportFull(HashMap<String,Object> params, Context ctx, int appFlags, String packageName, String userId, String userName) {
        reportAll(params, ctx, appFlags, packageName, userId, userName, true);
    }

    public static void reportAll(HashMap<String,Object> params, Context ctx, int appFlags, String packageName, String userId, String userName, boolean vssConnected) {
        // Creates the singleton before the static send. Only the context is needed: sendReport
        // looks the instance up again when it reads the device id.
        ReportManager.getInstance(ctx);
        ReportManager.sendReport(params, ctx, appFlags, packageName, userId, userName, vssConnected);
    }

    public static void reportWithFlag(HashMap<String,Object> params, Context ctx, int appFlags, String packageName, String userId, boolean vssConnected) {
        ReportManager.getInstance(ctx);
        ReportManager.sendReport(params, ctx, appFlags, packageName, userId, null, vssConnected);
    }

    /**
     * Returns the saved channel. Otherwise it starts ChannelLoader.load and returns null, so
     * callers get a value only after the load has saved one, as ChannelReadTask does on success.
     */
    public static String getChannel(Context ctx, String packageName) {
        String storedChannel = SdkSettings.getInstance(ctx).getChannel();
        if (TextUtils.isEmpty(storedChannel)) {
            ChannelLoader.load(ctx, packageName);
            return null;
        }

        return storedChannel;
    }
}

package com.vivo.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.game.ads.StringDecryptor;

/**
 * 帮助类 获取应用版本信息
 */
public final class AppVersionInfo {

    private static String appPackageName = "";
    private static String appVersionName = "";
    private static int appVersionCode = -1;
    private static String logTag = StringDecryptor.decrypt("", "");
    private static String logPrefix = StringDecryptor.decrypt("", "");

    public static void logAppVersion(Context app) {
        logMessage(logTag, StringDecryptor.decrypt("", ""));

        PackageManager pm = app.getPackageManager();
        if (pm != null) {
            try {
                appPackageName = app.getPackageName();
                PackageInfo pi = pm.getPackageInfo(appPackageName, 0);
                if (pi != null) {
                    appVersionCode = pi.versionCode;
                    appVersionName = pi.versionName;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        StringBuilder sb = new StringBuilder(StringDecryptor.decrypt("", ""));
        sb.append(StringDecryptor.decrypt("", ""));
        sb.append(appPackageName);
        sb.append(StringDecryptor.decrypt("", ""));
        sb.append(appVersionName);
        sb.append(StringDecryptor.decrypt("", ""));
        sb.append(appVersionCode);
        logMessage(StringDecryptor.decrypt("", ""), sb.toString());
    }

    private static void logMessage(String tag, String msg) {
        StringBuilder sb = new StringBuilder();
        sb.append(logPrefix);
        sb.append(tag);
        Log.i(sb.toString(), msg);
    }
}

package com.vivo.mobilead.util.permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.game.ads.StringDecryptor;
import com.vivo.mobilead.util.VADLog;

public final class PermissionChecker {
    private static String tag = StringDecryptor.decrypt("", "");

    public static void checkPermissions(Context context) {
        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();
        for (int i = 0; i < 2; i++) {
            String permission = PermissionList.permissions[i];
            if (!hasRequestedPermission(permission, context)) {
                VADLog.i(tag, StringDecryptor.decrypt("", ""));
                throw new IllegalStateException(new StringBuilder(StringDecryptor.decrypt("", "")).append(permission).append(StringDecryptor.decrypt("", "")).toString());
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && PackageManager.PERMISSION_DENIED == pm.checkPermission(permission, packageName)) {
                VADLog.i(tag, new StringBuilder(StringDecryptor.decrypt("", "")).append(permission).toString());
            }
        }
    }

    public static boolean checkActivityDeclared(Context context, String activityName) {
        Intent intent = new Intent();
        PackageManager pm = context.getPackageManager();
        intent.setClassName(context.getPackageName(), activityName);
        if (pm.resolveActivity(intent, 0) != null) {
            return true;
        }
        new StringBuilder().append(activityName).append(StringDecryptor.decrypt("", ""));
        throw new IllegalStateException(new StringBuilder(StringDecryptor.decrypt("", "")).append(activityName).append(StringDecryptor.decrypt("", "")).toString());
    }

    private static boolean hasRequestedPermission(String permission, Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (packageInfo.requestedPermissions != null) {
                for (String p : packageInfo.requestedPermissions) {
                    if (p.equals(permission)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}

package com.vivo.mobilead.util.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import com.game.ads.StringDecryptor;
import com.vivo.mobilead.util.VADLog;

public class InitChecker {
    private static volatile InitChecker instance;

    public static InitChecker getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (InitChecker.class) {
            if (instance == null) {
                instance = new InitChecker();
            }
        }
        return instance;
    }

    public static void checkManifest(Context context) {
        PermissionChecker.checkPermissions(context);
        String activityName = StringDecryptor.decrypt("", "");
        PermissionChecker.checkActivityDeclared(context, activityName);
        try {
            // The int meta-data value must be present and equal 3201
            int intValue = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData.getInt(StringDecryptor.decrypt("", ""), 0);
            VADLog.i(StringDecryptor.decrypt("", ""), new StringBuilder(StringDecryptor.decrypt("", "")).append(intValue).toString());
            String tag;
            String msg;
            if (intValue == 0) {
                tag = StringDecryptor.decrypt("", "");
                msg = StringDecryptor.decrypt("", "");
                VADLog.i(tag, msg);
                throw new IllegalStateException(StringDecryptor.decrypt("", ""));
            } else if (3201 != intValue) {
                tag = StringDecryptor.decrypt("", "");
                msg = StringDecryptor.decrypt("", "");
                VADLog.i(tag, msg);
                throw new IllegalStateException(StringDecryptor.decrypt("", ""));
            }
        } catch (NullPointerException e) {
            VADLog.i(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
            throw new IllegalStateException(StringDecryptor.decrypt("", ""));
        } catch (PackageManager.NameNotFoundException e2) {
            VADLog.i(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
            throw new IllegalStateException(StringDecryptor.decrypt("", ""));
        }
    }

    private InitChecker() {
    }
}

package com.vivo.device;

import android.text.TextUtils;
import android.util.Log;

import com.game.ads.StringDecryptor;

/**
 * 帮助类 日志输出
 */
public final class Logger {

    private static String tag = StringDecryptor.decrypt("", "");
    private static boolean debugEnabled = DeviceIdHelper.getSystemProperty(StringDecryptor.decrypt("", ""),
            StringDecryptor.decrypt("", "")).equals(StringDecryptor.decrypt("", ""));
    private static boolean infoEnabled = true;
    private static boolean errorEnabled = true;

    public static void setTag(String messageTag) {
        if (!TextUtils.isEmpty(messageTag)) {
            tag = messageTag;
        }
    }

    public static void debug(String callerTag, String message) {
        if (debugEnabled) {
            StringBuilder sb = new StringBuilder();
            sb.append(tag);
            sb.append(callerTag);
            Log.d(sb.toString(), message);
        }
    }

    public static void error(String callerTag, String message, Throwable throwable) {
        if (errorEnabled) {
            StringBuilder sb = new StringBuilder();
            sb.append(tag);
            sb.append(callerTag);
            Log.e(sb.toString(), message, throwable);
        }
    }

    public static void info(String callerTag, String message) {
        if (infoEnabled) {
            StringBuilder sb = new StringBuilder();
            sb.append(tag);
            sb.append(callerTag);
            Log.i(sb.toString(), message);
        }
    }

    public static void warn(String callerTag, String message) {
        if (errorEnabled) {
            StringBuilder sb = new StringBuilder();
            sb.append(tag);
            sb.append(callerTag);
            Log.w(sb.toString(), message);
        }
    }
}

package com.vivo.mobilead.util.identifier;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;

import com.game.ads.StringDecryptor;

import java.lang.reflect.Method;

public final class DeviceIdCache {
    static Object lock = new Object();
    static IdProviderReader reader;
    static String pendingValue = null;
    private static Context appContext;
    private static DeviceIdCache instance;
    private static boolean supported;
    private static IdObserver globalObserver;
    private static IdObserver packageObserver;
    private static IdObserver keyObserver;
    private static HandlerThread workerThread = null;
    private static Handler workerHandler = null;
    private static String globalId = null;
    private static String keyId = null;

    private DeviceIdCache() {
    }

    /**
     * Returns the singleton instance, creating it and its worker thread on the first call.
     */
    public static DeviceIdCache getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceIdCache();
            appContext = context;
            workerThread = new HandlerThread(StringDecryptor.decrypt("", ""));
            workerThread.start();
            workerHandler = new IdHandler(workerThread.getLooper());
            reader = new IdProviderReader(appContext);

            supported = (StringDecryptor.decrypt("", "").equals(readProperty(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))));
        }
        return instance;
    }

    private static String readProperty(String key, String defValue) {
        try {
            Class<?> clazz = Class.forName(StringDecryptor.decrypt("", ""));
            Method method = clazz.getMethod(StringDecryptor.decrypt("", ""), String.class, String.class);
            return (String) method.invoke(clazz, key, StringDecryptor.decrypt("", ""));
        } catch (Exception e) {
            e.printStackTrace();
            return defValue;
        }
    }

    public static void requestValue(int type, String key) {
        synchronized (lock) {
            final Message msg = workerHandler.obtainMessage();
            msg.what = 11;
            final Bundle data = new Bundle();
            data.putInt(StringDecryptor.decrypt("", ""), type);
            if (type == 1 || type == 2) {
                data.putString(StringDecryptor.decrypt("", ""), key);
            }
            msg.setData(data);
            workerHandler.sendMessage(msg);

            long startTime = SystemClock.uptimeMillis();
            try {
                lock.wait(2000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            if (SystemClock.uptimeMillis() - startTime < 2000L) {
                switch (type) {
                    case 0:
                        globalId = pendingValue;
                        pendingValue = null;
                        break;
                    case 1:
                        if (pendingValue != null) {
                            keyId = pendingValue;
                            pendingValue = null;
                        } else {
                            StringDecryptor.decrypt("", "");
                            StringDecryptor.decrypt("", "");
                        }
                        break;
                    case 2:
                        if (pendingValue != null) {
                            pendingValue = null;
                        } else {
                            StringDecryptor.decrypt("", "");
                            StringDecryptor.decrypt("", "");
                        }
                        break;
                    case 3:
                        if (pendingValue != null) {
                            pendingValue = null;
                        } else {
                            StringDecryptor.decrypt("", "");
                            StringDecryptor.decrypt("", "");
                        }
                        break;
                    default:
                        break;
                }
            } else {
                StringDecryptor.decrypt("", "");
                StringDecryptor.decrypt("", "");
            }
        }
    }

    /**
     * Registers a content observer for the given type so that the value is requested again when it changes.
     */
    private static void registerObserver(Context context, int type, String key) {
        switch (type) {
            case 0:
                globalObserver = new IdObserver(instance, 0, null);
                context.getContentResolver().registerContentObserver(Uri.parse(StringDecryptor.decrypt("", "")), true, globalObserver);
                break;
            case 1:
                keyObserver = new IdObserver(instance, 1, key);
                context.getContentResolver().registerContentObserver(Uri.parse(StringDecryptor.decrypt("", "") + key), false, keyObserver);
                break;
            case 2:
                packageObserver = new IdObserver(instance, 2, key);
                context.getContentResolver().registerContentObserver(Uri.parse(StringDecryptor.decrypt("", "") + context.getPackageName()), false, packageObserver);
                break;
        }
    }

    /**
     * Returns whether the identifier provider is supported on this device
     */
    public static boolean isSupported() {
        return supported;
    }

    /**
     * Returns the identifier of type 0, querying it if it is not cached yet
     */
    public static String getGlobalId() {
        if (!supported) {
            return null;
        }
        String cached = globalId;
        if (cached != null) {
            return cached;
        }
        requestValue(0, null);
        if (globalObserver == null) {
            registerObserver(appContext, 0, null);
        }
        return globalId;
    }

    /**
     * Returns the identifier of type 1, querying it if it is not cached yet
     */
    public static String getKeyId() {
        if (!supported) {
            return null;
        }
        String cached = keyId;
        if (cached != null) {
            return cached;
        }
        requestValue(1, StringDecryptor.decrypt("", ""));
        if (keyObserver == null && keyId != null) {
            registerObserver(appContext, 1, StringDecryptor.decrypt("", ""));
        }
        return keyId;
    }
}

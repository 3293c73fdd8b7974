package com.vivo.device;

import android.content.Context;
import android.os.Build;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.game.ads.StringDecryptor;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 帮助类 获取系统关键属性
 */
public final class DeviceIdHelper {

    private static String cachedId = "";
    private static int maxRetryCount = 10;
    private static int retryCount = 0;
    private static String defaultId = StringDecryptor.decrypt("", "");
    private static boolean isSupported = false;
    private static boolean isNameMatched = false;
    private static boolean isVersionMatched = false;
    private static String romNameProperty = StringDecryptor.decrypt("", "");
    private static String romVersionProperty = StringDecryptor.decrypt("", "");
    private static String cachedValue = null;
    private static String propertyKey = StringDecryptor.decrypt("", "");
    private static final boolean isPropertyMatched = getSystemProperty(StringDecryptor.decrypt("", ""),
            StringDecryptor.decrypt("", "")).contains(StringDecryptor.decrypt("", ""));

    public static String getDeviceId(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecryptor.decrypt("", ""));
        if (TextUtils.isEmpty(cachedId) || isDefaultId()) {
            if (isDefaultId()) {
                if (retryCount >= maxRetryCount) {
                    return defaultId;
                } else {
                    retryCount++;
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                cachedId = getDeviceSerial(context);
            }
            if (TextUtils.isEmpty(cachedId)) {
                if (isPropertyMatched) {
                    cachedId = getServiceDeviceId();
                    Logger.debug(StringDecryptor.decrypt("", ""),
                            StringDecryptor.decrypt("", "") + cachedId);
                } else if (isSupported) {
                    if (isVersionMatched) {
                        cachedId = readFlaggedId();
                        Logger.debug(StringDecryptor.decrypt("", ""),
                                StringDecryptor.decrypt("", "") + cachedId);
                    } else {
                        cachedId = readAltId();
                        Logger.debug(StringDecryptor.decrypt("", ""),
                                StringDecryptor.decrypt("", "") + cachedId);
                    }
                }
            }
            if (TextUtils.isEmpty(cachedId)) {
                boolean isDoubleSim = false;
                try {
                    Method getPhoneCount = tm.getClass().getMethod(StringDecryptor.decrypt("", ""));
                    boolean isAccessible = getPhoneCount.isAccessible();
                    getPhoneCount.setAccessible(true);
                    isDoubleSim = Integer.parseInt(String.valueOf(getPhoneCount.invoke(tm)))>1;
                    getPhoneCount.setAccessible(isAccessible);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
                try {
                    if (isDoubleSim) {
                        Method getDeviceId = tm.getClass().getMethod(StringDecryptor.decrypt("", ""), int.class);
                        boolean isAccessible = getDeviceId.isAccessible();
                        getDeviceId.setAccessible(true);
                        cachedId = (String) getDeviceId.invoke(tm, 0);
                        Logger.debug(StringDecryptor.decrypt("", ""),
                                StringDecryptor.decrypt("", "") + cachedId);
                        getDeviceId.setAccessible(isAccessible);
                    } else {
                        Method getDeviceId = tm.getClass().getMethod(StringDecryptor.decrypt("", ""));
                        boolean isAccessible = getDeviceId.isAccessible();
                        getDeviceId.setAccessible(true);
                        cachedId = (String) getDeviceId.invoke(tm);
                        Logger.debug(StringDecryptor.decrypt("", ""),
                                StringDecryptor.decrypt("", "") + cachedId);
                        getDeviceId.setAccessible(isAccessible);
                    }
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
            if (TextUtils.isEmpty(cachedId)) {
                try {
                    cachedId = tm.getDeviceId();
                    Logger.info(StringDecryptor.decrypt("", ""),
                            StringDecryptor.decrypt("", "") + cachedId);
                } catch (SecurityException e) {
                    Logger.warn(StringDecryptor.decrypt("", ""),
                            StringDecryptor.decrypt("", "") + e.toString());
                }
            }
            if (TextUtils.isEmpty(cachedId)) {
                cachedId = defaultId;
            }
        }
        return cachedId;
    }

    public static String getSystemProperty(String name, String defaultValue) {
        String value = defaultValue;
        try {
            Class<?> systemProperties = Class.forName(StringDecryptor.decrypt("", ""));
            Method get = systemProperties.getMethod(StringDecryptor.decrypt("", ""), String.class);
            value = (String) get.invoke(null, name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (value == null || value.length() == 0) {
            value = defaultValue;
        }
        return value;
    }
    
    public static boolean isVivoDevice() {
        if (TextUtils.isEmpty(Build.MANUFACTURER)) {
            Logger.info(StringDecryptor.decrypt("", ""),
                    StringDecryptor.decrypt("", ""));
            return false;
        } else {
            Logger.info(StringDecryptor.decrypt("", ""),
                    StringDecryptor.decrypt("", "") + Build.MANUFACTURER);
            return Build.MANUFACTURER.toLowerCase().contains(StringDecryptor.decrypt("", "")) || Build.MANUFACTURER.toLowerCase().startsWith(StringDecryptor.decrypt("", ""));
        }
    }

    public static String getDeviceModel() {
        String model = getSystemProperty(StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", ""));
        if (!TextUtils.isEmpty(model) && !StringDecryptor.decrypt("", "").equals(model)) {
            if (!model.toLowerCase().contains(StringDecryptor.decrypt("", ""))) {
                return StringDecryptor.decrypt("", "") + model;
            }
            return model;
        } else {
            model = getSystemProperty(StringDecryptor.decrypt("", ""),
                    StringDecryptor.decrypt("", ""));
            if (StringDecryptor.decrypt("", "").equals(model) || TextUtils.isEmpty(model)) {
                model = Build.MODEL;
            } else if (!model.toLowerCase().contains(StringDecryptor.decrypt("", ""))) {
                model = StringDecryptor.decrypt("", "") + model;
            }
            return model;
        }
    }

    private static String getDeviceSerial(Context context) {
        String serial = "";
        try {
            Class<?> deviceIdFactoryClass = Class.forName(StringDecryptor.decrypt("", ""));
            Method getInstance = deviceIdFactoryClass.getMethod(StringDecryptor.decrypt("", ""), Context.class);
            if (getInstance != null) {
                Object factoryInstance = getInstance.invoke(null, context);
                if (factoryInstance != null) {
                    Method getDeviceId = factoryInstance.getClass().getMethod(StringDecryptor.decrypt("", ""), int.class);
                    serial = (String) getDeviceId.invoke(factoryInstance, 0);
                }
            }
        } catch (Exception e) {
            Logger.error(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), e);
        }
        Logger.info(StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", "") + serial);
        return serial;
    }

    private static boolean isDefaultId() {
        return defaultId.equals(cachedId);
    }

    private static String getServiceDeviceId() {
        try {
            Class<?> sm = Class.forName(StringDecryptor.decrypt("", ""));
            Method getService = sm.getMethod(StringDecryptor.decrypt("", ""), String.class);
            Object binder = getService.invoke(null, StringDecryptor.decrypt("", ""));
            Class<?> deviceIdCls = Class.forName(StringDecryptor.decrypt("", ""));
            Method asInterface = deviceIdCls.getMethod(StringDecryptor.decrypt("", ""), IBinder.class);
            Object deviceIdInstance = asInterface.invoke(null, binder);
            if (deviceIdInstance != null) {
                Method getDeviceId = deviceIdInstance.getClass().getMethod(StringDecryptor.decrypt("", ""), /* empty */ (Class<?>[]) null);
                return (String) getDeviceId.invoke(deviceIdInstance);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return "";
    }

    private static String readFlaggedId() {
        String value = "";
        try {
            Class<?> flaggedSG = Class.forName(StringDecryptor.decrypt("", ""));
            Method getInstance = flaggedSG.getMethod(StringDecryptor.decrypt("", ""), /* empty */ (Class<?>[]) null);
            if (getInstance != null) {
                Object instance = getInstance.invoke(null);
                Method getId = flaggedSG.getMethod(StringDecryptor.decrypt("", ""), int.class);
                if (getId != null) {
                    value = (String) getId.invoke(instance, 0);
                }
            }
        } catch (Exception e) {
        }
        return value;
    }

    private static String readAltId() {
        String value = "";
        try {
            Class<?> deviceIdFactory = Class.forName(StringDecryptor.decrypt("", ""));
            Method getInstance = deviceIdFactory.getMethod(StringDecryptor.decrypt("", ""), /* empty */ (Class<?>[]) null);
            if (getInstance != null) {
                Object factoryInstance = getInstance.invoke(null);
                Method getDeviceId = deviceIdFactory.getMethod(StringDecryptor.decrypt("", ""), int.class);
                if (getDeviceId != null) {
                    value = (String) getDeviceId.invoke(factoryInstance, 0);
                }
            }
        } catch (Exception e) {
        }
        return value;
    }

    private static boolean readBooleanFlag() {
        boolean flag = false;
        try {
            Class<?> device = Class.forName(StringDecryptor.decrypt("", ""));
            Method getInstance = device.getMethod(StringDecryptor.decrypt("", ""), /* empty */ (Class<?>[]) null);
            if (getInstance != null) {
                Object instance = getInstance.invoke(null);
                Method supported = device.getMethod(StringDecryptor.decrypt("", ""), /* empty */ (Class<?>[]) null);
                if (supported != null) {
                    flag = (Boolean) supported.invoke(instance);
                }
            }
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    static {
        cachedValue = getSystemProperty(propertyKey, "");
        isNameMatched = romNameProperty.equals(cachedValue);
        isVersionMatched = romVersionProperty.equals(cachedValue);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (isVersionMatched) {
                try {
                    Class<?> device = Class.forName(StringDecryptor.decrypt("", ""));
                    Field instanceField = device.getDeclaredField(StringDecryptor.decrypt("", ""));
                    instanceField.setAccessible(true);
                    isSupported = instanceField.getBoolean(device.newInstance());
                    Field supportedField = device.getDeclaredField(StringDecryptor.decrypt("", ""));
                    supportedField.setAccessible(true);
                } catch (Exception e) {
                    Logger.warn(StringDecryptor.decrypt("", ""),
                            StringDecryptor.decrypt("", "") + e.getMessage());
                }
            } else if (isNameMatched) {
                isSupported = false;
                try {
                    Class<?> device = Class.forName(StringDecryptor.decrypt("", ""));
                    Method getInstance = device.getMethod(StringDecryptor.decrypt("", ""), /* empty */ (Class<?>[]) null);
                    if (getInstance != null) {
                        Object instance = getInstance.invoke(null);
                        Method supported = device.getMethod(StringDecryptor.decrypt("", ""), /* empty */ (Class<?>[]) null);
                        if (supported != null) {
                            isSupported = (Boolean) supported.invoke(instance);
                        }
                    }
                } catch (Exception e) {
                    Logger.warn(StringDecryptor.decrypt("", ""),
                            StringDecryptor.decrypt("", "") + e.getMessage());
                }
            }
        } else {
            isSupported = readBooleanFlag();
        }
        Logger.debug(StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", "") + isVersionMatched +
                StringDecryptor.decrypt("", "") + isSupported);
    }
}

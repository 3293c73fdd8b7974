package com.vivo.ad.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Trace;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.widget.Toast;

import com.game.ads.StringDecryptor;
import com.vivo.a.a.a.d.o;
import com.vivo.a.a.a.l.p;
import com.vivo.ad.AdActionCallback;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdModel;
import com.vivo.device.AppVersionInfo;
import com.vivo.device.DeviceIdHelper;
import com.vivo.device.Logger;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.manager.IdentifierManager;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.monitor.ForegroundMonitor;
import com.vivo.mobilead.util.CarrierUtils;
import com.vivo.mobilead.util.DeviceInfoProvider;
import com.vivo.mobilead.util.DeviceUtils;
import com.vivo.mobilead.util.LocationHelper;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.web.DeepLinkSchemes;
import com.vivo.mobilead.web.VivoADSDKWebView;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class AdUtils {
    private static Context appContext;
    private InterstitialAdBase delegate;

    public AdUtils(Activity activity, InterstitialAdParams interstitialAdParams, InterstitialAdListener adListener) {
        this.delegate = new InterstitialAdImpl(activity, interstitialAdParams, adListener);
    }

    public static void init(Context context, String str) {
        if (context == null) {
            throw new RuntimeException(StringDecryptor.decrypt("", ""));
        }
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
        AppVersionInfo.logAppVersion(context);
        Logger.setTag(str);
    }

    public static void beginTrace(String str) {
        if (p.a >= 18) {
            Trace.beginSection(str);
        }
    }

    // Composites one channel of a translucent foreground over a background colour.
    private static int blendChannel(int foreground, int foregroundAlpha, int background, int backgroundAlpha, int alpha) {
        if (alpha == 0) {
            return 0;
        }
        return ((foreground * 255 * foregroundAlpha) + (background * backgroundAlpha * (255 - foregroundAlpha))) / (alpha * 255);
    }

    private static String buildSignedQuery(Map<String, String> map) throws Exception {
        TreeMap<String, String> treeMap = new TreeMap<>();
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                treeMap.put(entry.getKey(), URLEncoder.encode(entry.getValue(), StringDecryptor.decrypt("", "")));
            }
            for (Map.Entry<String, String> entry2 : treeMap.entrySet()) {
                if (sb.length() > 0) {
                    sb.append(StringDecryptor.decrypt("", ""));
                }
                sb.append(entry2.getKey());
                sb.append(StringDecryptor.decrypt("", ""));
                sb.append(entry2.getValue());
            }
            sb.append(StringDecryptor.decrypt("", ""));
            return sb.toString();
        } catch (UnsupportedEncodingException e) {
            throw new Exception(e);
        }
    }

    public static void checkArgument(boolean z) {
        if (!z) {
            throw new IllegalArgumentException();
        }
    }

    public static int checkIndex(int i, int i2) {
        if (i >= 0 && i < i2) {
            return i;
        }
        throw new IndexOutOfBoundsException();
    }

    public static void checkState(boolean z) {
        if (!z) {
            throw new IllegalStateException();
        }
    }

    private static double colorLuminance(int i) {
        double red = Color.red(i);
        double d = red / 255.0d;
        double pow = d < 0.03928d ? d / 12.92d : Math.pow((d + 0.055d) / 1.055d, 2.4d);
        double green = Color.green(i);
        double d2 = green / 255.0d;
        double pow2 = d2 < 0.03928d ? d2 / 12.92d : Math.pow((d2 + 0.055d) / 1.055d, 2.4d);
        double blue = Color.blue(i);
        double d3 = blue / 255.0d;
        return (pow * 0.2126d) + (pow2 * 0.7152d) + ((d3 < 0.03928d ? d3 / 12.92d : Math.pow((d3 + 0.055d) / 1.055d, 2.4d)) * 0.0722d);
    }

    private static float clamp(float value, float max) {
        return value < 0.0f ? 0.0f : value > max ? max : value;
    }

    public static void colorToHsl(int color, float[] outHsl) {
        rgbToHsl(Color.red(color), Color.green(color), Color.blue(color), outHsl);
    }

    private static double contrastRatio(int foreground, int background) {
        if (Color.alpha(background) != 255) {
            throw new IllegalArgumentException(StringDecryptor.decrypt("", ""));
        }
        if (Color.alpha(foreground) < 255) {
            int backgroundAlpha = Color.alpha(background);
            int foregroundAlpha = Color.alpha(foreground);
            int alpha = 255 - ((255 - backgroundAlpha) * (255 - foregroundAlpha)) / 255;
            foreground = Color.argb(alpha, blendChannel(Color.red(foreground), foregroundAlpha, Color.red(background), backgroundAlpha, alpha), blendChannel(Color.green(foreground), foregroundAlpha, Color.green(background), backgroundAlpha, alpha), blendChannel(Color.blue(foreground), foregroundAlpha, Color.blue(background), backgroundAlpha, alpha));
        }
        double foregroundLuminance = colorLuminance(foreground) + 0.05d;
        double backgroundLuminance = colorLuminance(background) + 0.05d;
        return Math.max(foregroundLuminance, backgroundLuminance) / Math.min(foregroundLuminance, backgroundLuminance);
    }

    // Binary search for the lowest alpha at which the foreground still reaches the contrast ratio; -1 if even opaque does not.
    public static int calculateMinimumAlpha(int foreground, int background, float minContrastRatio) {
        int alpha = Color.alpha(background);
        int maxAlpha = 255;
        if (alpha != 255) {
            throw new IllegalArgumentException(StringDecryptor.decrypt("", ""));
        }
        double opaqueRatio = contrastRatio(withAlpha(foreground, 255), background);
        double minRatio = minContrastRatio;
        if (opaqueRatio < minRatio) {
            return -1;
        }
        int minAlpha = 0;
        for (int iteration = 0; iteration <= 10 && maxAlpha - minAlpha > 10; iteration++) {
            int testAlpha = (minAlpha + maxAlpha) / 2;
            if (contrastRatio(withAlpha(foreground, testAlpha), background) < minRatio) {
                minAlpha = testAlpha;
            } else {
                maxAlpha = testAlpha;
            }
        }
        return maxAlpha;
    }

    private static String buildLogTag(String str) {
        return new StringBuilder(StringDecryptor.decrypt("", "")).append(str).toString();
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }

    private static String urlEncode(String str) {
        try {
            return URLEncoder.encode(str, StringDecryptor.decrypt("", ""));
        } catch (Exception e) {
            return str;
        }
    }

    public static String getAttributeValue(XmlPullParser xmlPullParser, String str) {
        int attributeCount = xmlPullParser.getAttributeCount();
        for (int i = 0; i < attributeCount; i++) {
            if (str.equals(xmlPullParser.getAttributeName(i))) {
                return xmlPullParser.getAttributeValue(i);
            }
        }
        return null;
    }

    private static String getMimeMainType(String str) {
        if (str == null) {
            return null;
        }
        int indexOf = str.indexOf(47);
        if (indexOf == -1) {
            throw new IllegalArgumentException(new StringBuilder(StringDecryptor.decrypt("", "")).append(str).toString());
        }
        return str.substring(0, indexOf);
    }

    public static String getUniqueId(Context context) {
        try {
            return DeviceIdHelper.getDeviceId(context);
        } catch (Exception e) {
            e.printStackTrace();
            return StringDecryptor.decrypt("", "");
        }
    }

    public static int getVersionCode(Context context, String str) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(str, 0);
            if (packageInfo != null) {
                return packageInfo.versionCode;
            }
            return -1;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static float optFloat(String str, JSONObject jSONObject) {
        return parseFloat(optString(str, jSONObject));
    }

    public static int optInt(String str, JSONObject jSONObject) {
        return parseInt(optString(str, jSONObject));
    }

    public static JSONObject optJSONObject(String str, JSONObject jSONObject) {
        if (!TextUtils.isEmpty(str) && jSONObject != null && !jSONObject.isNull(str)) {
            try {
                return jSONObject.getJSONObject(str);
            } catch (JSONException unused) {
                return null;
            }
        }
        return null;
    }

    public static long optLong(String str, JSONObject jSONObject) {
        return parseLong(optString(str, jSONObject));
    }

    public static String optString(String str, JSONObject jSONObject) {
        if (!TextUtils.isEmpty(str) && jSONObject != null && !jSONObject.isNull(str)) {
            try {
                return jSONObject.getString(str);
            } catch (JSONException unused) {
                return null;
            }
        }
        return null;
    }

    public static void rgbToHsl(int red, int green, int blue, float[] outHsl) {
        float r = red / 255.0f;
        float g = green / 255.0f;
        float b = blue / 255.0f;
        float max = Math.max(r, Math.max(g, b));
        float min = Math.min(r, Math.min(g, b));
        float delta = max - min;
        float lightness = (max + min) / 2.0f;
        float sector = max == min ? 0.0f : max == r ? ((g - b) / delta) % 6.0f : max == g ? ((b - r) / delta) + 2.0f : ((r - g) / delta) + 4.0f;
        float saturation = delta == 0.0f ? 0.0f : delta / (1.0f - Math.abs((2.0f * lightness) - 1.0f));
        float hue = (60.0f * sector) % 360.0f;
        if (hue < 0.0f) {
            hue += 360.0f;
        }
        outHsl[0] = clamp(hue, 360.0f);
        outHsl[1] = clamp(saturation, 1.0f);
        outHsl[2] = clamp(lightness, 1.0f);
    }

    public static boolean isNoNetwork(Context context) {
        return getConnectionType(context) == 0;
    }

    public static boolean isPackageInstalled(Context context, String str) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(str, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
            VADLog.e(StringDecryptor.decrypt("", ""), new StringBuilder(StringDecryptor.decrypt("", "")).append(str).append(StringDecryptor.decrypt("", "")).toString());
        }
        return packageInfo != null;
    }

    public static boolean isUrlPrefixed(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return str.startsWith(StringDecryptor.decrypt("", ""));
    }

    public static int logDebug(String str, String str2) {
        return Log.d(buildLogTag(str), str2);
    }

    public static int logError(String str, String str2) {
        return Log.e(buildLogTag(str), str2);
    }

    public static int logInfo(String str, String str2) {
        return Log.i(buildLogTag(str), str2);
    }

    public static int logVerbose(String str, String str2) {
        return Log.v(buildLogTag(str), str2);
    }

    public static int logWarn(String str, String str2) {
        return Log.w(buildLogTag(str), str2);
    }

    public static boolean isMainMimeType(String str) {
        return StringDecryptor.decrypt("", "").equals(getMimeMainType(str));
    }

    public static boolean isMimeSubtype(String str) {
        return StringDecryptor.decrypt("", "").equals(getMimeMainType(str));
    }

    public static boolean isSecondaryMimeType(String str) {
        return StringDecryptor.decrypt("", "").equals(getMimeMainType(str));
    }

    public static boolean isStartTag(XmlPullParser xmlPullParser, String str) throws XmlPullParserException {
        return xmlPullParser.getEventType() == 2 && xmlPullParser.getName().equals(str);
    }

    public static int withAlpha(int color, int alpha) {
        if (alpha >= 0 && alpha <= 255) {
            return (alpha << 24) | (color & 16777215);
        }
        throw new IllegalArgumentException(StringDecryptor.decrypt("", ""));
    }

    public static void checkArgument(boolean z, Object obj) {
        if (!z) {
            throw new IllegalArgumentException(String.valueOf(obj));
        }
    }

    public static void checkState(boolean z, Object obj) {
        if (!z) {
            throw new IllegalStateException(String.valueOf(obj));
        }
    }

    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int dpToPxRounded(Context context, float dp) {
        return (int) ((dp * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public static Drawable createRoundedDrawable(Context context, int i, String str) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(dpToPxRounded(context, i));
        gradientDrawable.setColor(Color.parseColor(str));
        return gradientDrawable;
    }

    public static void endTrace() {
        if (p.a >= 18) {
            Trace.endSection();
        }
    }

    public static void fillDeviceInfo(Map<String, String> map) {
        if (map == null) {
            return;
        }
        try {
            map.put(StringDecryptor.decrypt("", ""), urlEncode(Build.VERSION.RELEASE));
            map.put(StringDecryptor.decrypt("", ""), urlEncode(String.valueOf(Build.VERSION.SDK_INT)));
            map.put(StringDecryptor.decrypt("", ""), urlEncode(String.valueOf(Build.MANUFACTURER)));
            map.put(StringDecryptor.decrypt("", ""), urlEncode(String.valueOf(System.currentTimeMillis())));
            map.put(StringDecryptor.decrypt("", ""), DeviceIdHelper.getDeviceModel());
            map.put(StringDecryptor.decrypt("", ""), urlEncode(String.valueOf(DeviceInfoProvider.getInstance(getAppContext()).getVersionCode())));
            map.put(StringDecryptor.decrypt("", ""), urlEncode(DeviceInfoProvider.getInstance(getAppContext()).getVersionName()));
            map.put(StringDecryptor.decrypt("", ""), String.valueOf(DeviceInfoProvider.getInstance(getAppContext()).getStoreVersionCode()));
            map.put(StringDecryptor.decrypt("", ""), urlEncode(String.valueOf(getNetworkTypeCode(getAppContext()))));
            map.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
            map.put(StringDecryptor.decrypt("", ""), urlEncode(String.valueOf(VivoAdManager.getInstance().getVivoAppID())));
            String uniqueId = getUniqueId(getAppContext());
            if (TextUtils.isEmpty(uniqueId) || StringDecryptor.decrypt("", "").equals(uniqueId)) {
                uniqueId = IdentifierManager.getInstance().getDeviceId();
            }
            map.put(StringDecryptor.decrypt("", ""), urlEncode(uniqueId));
            map.put(StringDecryptor.decrypt("", ""), urlEncode(DeviceUtils.getAndroidId()));
            map.put(StringDecryptor.decrypt("", ""), urlEncode(DeviceInfoProvider.getInstance(getAppContext()).getScreenSize()));
            map.put(StringDecryptor.decrypt("", ""), CarrierUtils.getCarrier(getAppContext()));
            if (!TextUtils.isEmpty(String.valueOf(DeviceUtils.getDensityDpi()))) {
                map.put(StringDecryptor.decrypt("", ""), String.valueOf(DeviceUtils.getDensityDpi()));
            }
            String latitude = DeviceInfoProvider.getInstance(getAppContext()).getLatitude();
            if (!TextUtils.isEmpty(latitude)) {
                map.put(StringDecryptor.decrypt("", ""), urlEncode(latitude));
            }
            String longitude = DeviceInfoProvider.getInstance(getAppContext()).getLongitude();
            if (!TextUtils.isEmpty(longitude)) {
                map.put(StringDecryptor.decrypt("", ""), urlEncode(longitude));
            }
            String macAddress = DeviceUtils.getMacAddress();
            if (!TextUtils.isEmpty(macAddress)) {
                map.put(StringDecryptor.decrypt("", ""), macAddress);
            }
            String location = LocationHelper.getInstance().getLocation();
            if (!TextUtils.isEmpty(location)) {
                map.put(StringDecryptor.decrypt("", ""), urlEncode(location));
                map.put(StringDecryptor.decrypt("", ""), String.valueOf(DeviceInfoProvider.getInstance(getAppContext()).getLocationTime()));
            }
            map.put(StringDecryptor.decrypt("", ""), DeviceInfoProvider.getInstance(getAppContext()).getBatteryLevel());
            map.put(StringDecryptor.decrypt("", ""), String.valueOf(DeviceInfoProvider.getInstance(getAppContext()).getBootTime()));
            map.put(StringDecryptor.decrypt("", ""), String.valueOf(DeviceInfoProvider.getInstance(getAppContext()).getScreenDensity()));
            map.put(StringDecryptor.decrypt("", ""), DeviceInfoProvider.getInstance(getAppContext()).getSystemVersion());
            map.put(StringDecryptor.decrypt("", ""), IdentifierManager.getInstance().getOaid());
            map.put(StringDecryptor.decrypt("", ""), IdentifierManager.getInstance().getVaid());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Context getAppContext() {
        Context context = appContext;
        if (context != null) {
            return context;
        }
        throw new RuntimeException(StringDecryptor.decrypt("", ""));
    }

    public static int getConnectionType(Context context) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(StringDecryptor.decrypt("", ""))).getActiveNetworkInfo();
        if (activeNetworkInfo == null || activeNetworkInfo.getState() != NetworkInfo.State.CONNECTED) {
            return 0;
        }
        int type = activeNetworkInfo.getType();
        if (type == 0) {
            return 1;
        }
        return 2;
    }

    public static int getNetworkTypeCode(Context context) {
        NetworkInfo activeNetworkInfo;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecryptor.decrypt("", ""));
        if (connectivityManager == null || (activeNetworkInfo = connectivityManager.getActiveNetworkInfo()) == null || !activeNetworkInfo.isConnected()) {
            return 0;
        }
        if (activeNetworkInfo.getType() == 1) {
            return 100;
        }
        if (activeNetworkInfo.getType() == 9) {
            return 101;
        }
        if (activeNetworkInfo.getType() == 7) {
            return 102;
        }
        if (activeNetworkInfo.getType() != 0) {
            return 1;
        }
        switch (((TelephonyManager) context.getSystemService(StringDecryptor.decrypt("", ""))).getNetworkType()) {
            case 1:
            case 2:
            case 4:
            case 7:
            case 11:
                return 2;
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
                return 3;
            case 13:
                return 4;
            default:
                if (!activeNetworkInfo.getSubtypeName().equalsIgnoreCase(StringDecryptor.decrypt("", "")) && !activeNetworkInfo.getSubtypeName().equalsIgnoreCase(StringDecryptor.decrypt("", "")) && !activeNetworkInfo.getSubtypeName().equalsIgnoreCase(StringDecryptor.decrypt("", ""))) {
                    return 1;
                }
                return 3;
        }
    }

    public static void launchApp(Context context, String str) {
        Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(str);
        if (launchIntentForPackage != null) {
            context.startActivity(launchIntentForPackage);
        } else {
            VADLog.e(StringDecryptor.decrypt("", ""), new StringBuilder(StringDecryptor.decrypt("", "")).append(str).toString());
        }
    }

    public static void openAd(Context context, AdItem adItem, BackUrlInfo backUrlInfo, String str, int i) {
        VADLog.d(StringDecryptor.decrypt("", ""), new StringBuilder(StringDecryptor.decrypt("", "")).append(adItem.getLinkType()).toString());
        int linkType = adItem.getLinkType();
        if (linkType != 1) {
            if (linkType != 2) {
                return;
            }
            String linkUrl = adItem.getLinkUrl();
            VADLog.d(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
            try {
                Intent intent = new Intent(StringDecryptor.decrypt("", ""));
                if (!(context instanceof Activity)) {
                    intent.setFlags(268435456);
                }
                try {
                    intent.setData(Uri.parse(linkUrl));
                    intent.setPackage(StringDecryptor.decrypt("", ""));
                    context.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException unused) {
                    intent.setPackage(StringDecryptor.decrypt("", ""));
                    context.startActivity(intent);
                    return;
                }
            } catch (Exception unused2) {
                try {
                    Intent intent2 = new Intent(StringDecryptor.decrypt("", ""));
                    if (!(context instanceof Activity)) {
                        intent2.setFlags(268435456);
                    }
                    intent2.setData(Uri.parse(linkUrl));
                    context.startActivity(intent2);
                    return;
                } catch (ActivityNotFoundException unused3) {
                    VADLog.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
                    return;
                } catch (Exception e) {
                    VADLog.e(StringDecryptor.decrypt("", ""), new StringBuilder(StringDecryptor.decrypt("", "")).append(e).toString());
                    return;
                }
            }
        }
        startWebActivity(context, adItem, false, backUrlInfo, str, i);
    }

    public static void openAdAction(Context context, AdItem adItem, boolean z) {
        if (adItem == null || adItem.getAdModel() == null) {
            return;
        }
        openMarketIntent(context, adItem.getAdModel(), z);
    }

    public static void openDeepLink(Context context, AdItem adItem, BackUrlInfo backUrlInfo, AdActionCallback.ResultCallback resultCallback) {
        Intent intent = null;
        String url = adItem.getDeepLink().getUrl();
        String fillUrlPlaceholders = fillUrlPlaceholders(url, backUrlInfo);
        try {
            intent = Intent.parseUri(fillUrlPlaceholders, Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException e) {
            VADLog.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), e);
            resultCallback.onError(StringDecryptor.decrypt("", ""));
        }
        if (intent == null) {
            return;
        }
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
        if (context.getPackageManager().resolveActivity(intent, 0) == null) {
            resultCallback.onError(StringDecryptor.decrypt("", ""));
            VADLog.d(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
            return;
        }
        String packageForScheme = getPackageForScheme(fillUrlPlaceholders);
        if (intent != null && !TextUtils.isEmpty(packageForScheme)) {
            intent.setPackage(packageForScheme);
        }
        VADLog.d(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        try {
            if (((Activity) context).startActivityIfNeeded(intent, -1)) {
                resultCallback.onSuccess();
            } else {
                resultCallback.onError(StringDecryptor.decrypt("", ""));
                VADLog.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
            }
        } catch (Exception e2) {
            resultCallback.onError(StringDecryptor.decrypt("", ""));
            VADLog.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), e2);
        }
    }

    public static void openMarketIntent(Context context, AdModel adModel, boolean z) {
        try {
            Intent intent = new Intent();
            String packageName = adModel.getPackageName();
            Uri build = new Uri.Builder().scheme(StringDecryptor.decrypt("", "")).authority(StringDecryptor.decrypt("", "")).appendQueryParameter(StringDecryptor.decrypt("", ""), packageName).build();
            intent.setPackage(StringDecryptor.decrypt("", ""));
            intent.setData(build);
            HashMap hashMap = new HashMap();
            hashMap.put(StringDecryptor.decrypt("", ""), String.valueOf(adModel.getId()));
            hashMap.put(StringDecryptor.decrypt("", ""), String.valueOf(z));
            hashMap.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
            hashMap.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
            if (!TextUtils.isEmpty(adModel.getChannel())) {
                hashMap.put(StringDecryptor.decrypt("", ""), adModel.getChannel());
            }
            hashMap.put(StringDecryptor.decrypt("", ""), wrapJson(adModel.getExtraJson()));
            hashMap.put(StringDecryptor.decrypt("", ""), adModel.getTrackParam());
            intent.putExtra(StringDecryptor.decrypt("", ""), hashMap);
            if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                context.startActivity(intent);
            } else {
                Toast.makeText(context, StringDecryptor.decrypt("", ""), 0).show();
            }
            ForegroundMonitor.getInstance().registerReceiver();
            ForegroundMonitor.getInstance().notifyBackground(packageName);
        } catch (Exception e) {
            VADLog.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), e);
        }
    }

    public static <T> T requireNonNull(T t) {
        if (t != null) {
            return t;
        }
        throw new NullPointerException();
    }

    public static void startWebActivity(Context context, AdItem adItem, boolean z, BackUrlInfo backUrlInfo, String str, int i) {
        VADLog.d(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        try {
            Intent intent = new Intent(context, VivoADSDKWebView.class);
            intent.putExtra(StringDecryptor.decrypt("", ""), adItem);
            if (adItem != null && adItem.getLinkUrl() != null && adItem.getLinkUrl().contains(StringDecryptor.decrypt("", ""))) {
                intent.putExtra(StringDecryptor.decrypt("", ""), true);
            }
            if (!(context instanceof Activity)) {
                intent.setFlags(268435456);
            }
            intent.putExtra(StringDecryptor.decrypt("", ""), false);
            intent.putExtra(StringDecryptor.decrypt("", ""), z);
            intent.putExtra(StringDecryptor.decrypt("", ""), backUrlInfo);
            intent.putExtra(StringDecryptor.decrypt("", ""), str);
            VADLog.e(StringDecryptor.decrypt("", ""), new StringBuilder(StringDecryptor.decrypt("", "")).append(i).toString());
            if (adItem != null && adItem.getAdType() == 9) {
                intent.putExtra(StringDecryptor.decrypt("", ""), String.valueOf(i));
            }
            context.startActivity(intent);
        } catch (Exception e) {
            VADLog.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), e);
        }
    }

    public static int logDebug(String str, String str2, Throwable th) {
        return Log.d(buildLogTag(str), str2, th);
    }

    public static int logError(String str, String str2, Throwable th) {
        return Log.e(buildLogTag(str), str2, th);
    }

    public static int logInfo(String str, String str2, Throwable th) {
        return Log.i(buildLogTag(str), str2, th);
    }

    public static int logVerbose(String str, String str2, Throwable th) {
        return Log.v(buildLogTag(str), str2, th);
    }

    public static int logWarn(String str, String str2, Throwable th) {
        return Log.w(buildLogTag(str), str2, th);
    }

    private static String wrapJson(String str) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringDecryptor.decrypt("", ""), new JSONObject(str));
        } catch (Exception e) {
            VADLog.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), e);
        }
        String jSONObject2 = jSONObject.toString();
        VADLog.d(StringDecryptor.decrypt("", ""), new StringBuilder(StringDecryptor.decrypt("", "")).append(jSONObject2).toString());
        return jSONObject2;
    }

    private static String getPackageForScheme(String str) {
        try {
            String scheme = Uri.parse(str).getScheme();
            HashMap<String, String> hashMap = DeepLinkSchemes.schemePackages;
            if (hashMap.containsKey(scheme)) {
                return hashMap.get(scheme);
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String fillUrlPlaceholders(String str, BackUrlInfo backUrlInfo) {
        String encode;
        if (str != null && str.contains(StringDecryptor.decrypt("", "")) && backUrlInfo != null && !TextUtils.isEmpty(backUrlInfo.getBackUrl())) {
            try {
                if (backUrlInfo.getBackUrl().contains(StringDecryptor.decrypt("", ""))) {
                    encode = URLEncoder.encode(backUrlInfo.getBackUrl(), StringDecryptor.decrypt("", ""));
                } else {
                    encode = URLEncoder.encode(backUrlInfo.getBackUrl() + StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
                }
                str = str.replace(StringDecryptor.decrypt("", ""), encode);
            } catch (UnsupportedEncodingException e) {
                VADLog.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), e);
            }
            if (str.contains(StringDecryptor.decrypt("", "")) && !TextUtils.isEmpty(backUrlInfo.getBtnName())) {
                try {
                    str = str.replace(StringDecryptor.decrypt("", ""), URLEncoder.encode(truncateText(backUrlInfo.getBtnName(), 10), StringDecryptor.decrypt("", "")));
                } catch (Exception e2) {
                    VADLog.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), e2);
                }
            }
        }
        return str;
    }

    private static String appendParam(String url, String key, String value) {
        String encodedKey = key;
        if (encodedKey == null) {
            return url;
        }
        try {
            encodedKey = URLEncoder.encode(key, StringDecryptor.decrypt("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String encodedValue = value;
        if (encodedValue != null) {
            try {
                encodedValue = URLEncoder.encode(value, StringDecryptor.decrypt("", ""));
            } catch (UnsupportedEncodingException e2) {
                e2.printStackTrace();
            }
        }
        return url + StringDecryptor.decrypt("", "") + encodedKey + StringDecryptor.decrypt("", "") + encodedValue;
    }

    public static String digestHex(byte[] bArr) {
        StringBuffer stringBuffer = new StringBuffer();
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(StringDecryptor.decrypt("", ""));
            messageDigest.update(bArr);
            byte[] digest = messageDigest.digest();
            for (int i = 0; i < digest.length; i++) {
                String hexString = Integer.toHexString(digest[i] & 255);
                if (hexString.length() < 2) {
                    hexString = new StringBuilder(StringDecryptor.decrypt("", "")).append(hexString).toString();
                }
                stringBuffer.append(hexString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuffer.toString();
    }

    private static String digestHexLower(String str) {
        try {
            char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
            try {
                byte[] bytes = str.getBytes();
                MessageDigest messageDigest = MessageDigest.getInstance(StringDecryptor.decrypt("", ""));
                messageDigest.update(bytes);
                byte[] digest = messageDigest.digest();
                int length = digest.length;
                char[] cArr = new char[length << 1];
                int i = 0;
                for (int i2 = 0; i2 < length; i2++) {
                    byte b = digest[i2];
                    int i3 = i + 1;
                    cArr[i] = hexDigits[(b >>> 4) & 15];
                    i = i3 + 1;
                    cArr[i3] = hexDigits[b & 15];
                }
                return new String(cArr).toLowerCase();
            } catch (Exception e) {
                throw e;
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static JSONArray optJSONArray(String str, JSONObject jSONObject) {
        if (!TextUtils.isEmpty(str) && jSONObject != null && !jSONObject.isNull(str)) {
            try {
                return jSONObject.getJSONArray(str);
            } catch (JSONException unused) {
                return null;
            }
        }
        return null;
    }

    public static List<String> optStringList(String str, JSONObject jSONObject) {
        if (!TextUtils.isEmpty(str)) {
            if (jSONObject == null || jSONObject.isNull(str)) {
                return null;
            }
            ArrayList<String> arrayList = new ArrayList<>();
            try {
                JSONArray jSONArray = jSONObject.getJSONArray(str);
                for (int i = 0; i < jSONArray.length(); i++) {
                    arrayList.add(jSONArray.getString(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return arrayList;
        }
        return null;
    }

    // Reads an SEI type or size value written as a run of 0xFF bytes plus a final byte; -1 if the data runs out.
    private static int readLength(com.vivo.a.a.a.l.i data) {
        int length = 0;
        int value;
        do {
            if (data.b() == 0) {
                return -1;
            }
            value = data.g();
            length += value;
        } while (value == 255);
        return length;
    }

    // Copies the user-data payloads found in SEI messages to every output.
    public static void parseSeiPayloads(long timeUs, com.vivo.a.a.a.l.i data, o[] outputs) {
        while (data.b() > 1) {
            int payloadType = readLength(data);
            int payloadSize = readLength(data);
            if (payloadSize != -1 && payloadSize <= data.b()) {
                boolean isUserData = false;
                if (payloadType == 4 && payloadSize >= 8) {
                    int startPosition = data.d();
                    int countryCode = data.g();
                    int providerCode = data.h();
                    int userIdentifier = data.n();
                    int userDataTypeCode = data.g();
                    data.c(startPosition);
                    isUserData = countryCode == 181 && providerCode == 49 && userIdentifier == 1195456820 && userDataTypeCode == 3;
                }
                if (isUserData) {
                    data.d(8);
                    int count = data.g() & 31;
                    data.d(1);
                    int sampleLength = count * 3;
                    int sampleStart = data.d();
                    for (o output : outputs) {
                        data.c(sampleStart);
                        output.a(data, sampleLength);
                        output.a(timeUs, 1, sampleLength, 0, null);
                    }
                    payloadSize -= sampleLength + 10;
                }
                data.d(payloadSize);
            } else {
                StringDecryptor.decrypt("", "");
                StringDecryptor.decrypt("", "");
                data.c(data.c());
            }
        }
    }

    private static int parseInt(String str) {
        if (TextUtils.isEmpty(str)) {
            return Integer.MIN_VALUE;
        }
        try {
            return Integer.parseInt(str);
        } catch (Exception unused) {
            return Integer.MIN_VALUE;
        }
    }

    private static long parseLong(String str) {
        if (TextUtils.isEmpty(str)) {
            return Long.MIN_VALUE;
        }
        try {
            return Long.parseLong(str);
        } catch (Exception unused) {
            return Long.MIN_VALUE;
        }
    }

    private static float parseFloat(String str) {
        if (TextUtils.isEmpty(str)) {
            return Float.MIN_VALUE;
        }
        try {
            return Float.parseFloat(str);
        } catch (Exception unused) {
            return Float.MIN_VALUE;
        }
    }

    public static String replaceUrlParams(String str, Map<String, String> map) {
        if (str == null || map == null) {
            return str;
        }
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (key != null && !TextUtils.isEmpty(key)) {
                String[] strArr = null;
                if (value != null && value.trim().length() > 0) {
                    strArr = value.split(StringDecryptor.decrypt("", ""));
                }
                if (strArr != null && strArr.length > 1) {
                    String appendParam = appendParam(str, key, strArr[0]);
                    String substring = value.substring(strArr[0].length() + 1);
                    Map<String, String> hashMap = new HashMap<>();
                    if (substring != null && substring.trim().length() > 0) {
                        Matcher matcher = Pattern.compile(StringDecryptor.decrypt("", "")).matcher(substring);
                        while (matcher.find()) {
                            hashMap.put(matcher.group(1), matcher.group(2));
                        }
                    }
                    str = replaceUrlParams(appendParam, hashMap);
                } else {
                    str = appendParam(str, key, value);
                }
            }
        }
        if (str.contains(StringDecryptor.decrypt("", ""))) {
            return str;
        }
        return str.replaceFirst(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
    }

    public static String signRequest(String method, String requestUrl, Map<String, String> map) throws Exception {
        URL url = new URL(requestUrl);
        VADLog.d(StringDecryptor.decrypt("", ""), new StringBuilder(StringDecryptor.decrypt("", "")).append(url.getPath()).toString());
        return digestHexLower(method.toUpperCase() + "\r" + url.getPath() + "\r" + buildSignedQuery(map));
    }

    // Cuts text to a display width in which a three-byte character counts 1 and any other 0.5.
    public static String truncateText(String str, int i) {
        String original = str;
        try {
            if (!TextUtils.isEmpty(str) && i > 0) {
                double limit = i;
                double width;
                if (str == null) {
                    width = 0.0d;
                } else {
                    double count = 0.0d;
                    for (char c : str.toCharArray()) {
                        if (c / 128 == 0) {
                            count += 0.5d;
                        } else {
                            count += 1.0d;
                        }
                    }
                    width = Math.ceil(count);
                }
                if (limit > width) {
                    return str;
                }
                StringBuffer stringBuffer = new StringBuffer();
                double d = 0.0d;
                for (char c : str.toCharArray()) {
                    if (String.valueOf(c).getBytes(StringDecryptor.decrypt("", "")).length == 3) {
                        d += 1.0d;
                    } else {
                        d += 0.5d;
                    }
                    if (!(d <= limit)) {
                        break;
                    }
                    stringBuffer.append(c);
                }
                return stringBuffer.toString();
            }
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            if (str.length() > i) {
                return str.substring(0, i);
            }
            return original;
        }
    }

    public final void loadAd() {
        this.delegate.loadAd();
    }

    public final void showAd() {
        this.delegate.showAd();
    }
}

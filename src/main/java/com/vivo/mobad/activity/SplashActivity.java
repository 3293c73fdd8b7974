package com.vivo.mobad.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.ads.AdManager;
import com.game.ads.AdResources;
import com.game.ads.AppConfig;
import com.game.ads.AppInfoHelper;
import com.game.ads.StringDecryptor;
import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;
import com.vivo.mobilead.util.VADLog;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends Activity implements SplashAdListener {

    private String codeId = AppConfig.codeId;

    public boolean resumed = false;
    private Handler handler = new Handler(Looper.getMainLooper()); // 在主线程超时处理

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VivoAdManager.getInstance().init(this, AppConfig.appId);

        // 初始自定义的启屏
        setContentView(AdResources.LayoutIds.oppo_activity_splash);
        {
            try {
                ImageView imgIcon = (ImageView) findViewById(AdResources.ViewIds.img_icon);
                TextView tvTitle = (TextView) findViewById(AdResources.ViewIds.tv_title);
                TextView tvDesc = (TextView) findViewById(AdResources.ViewIds.tv_desc);

                // 设置应用图标
                Drawable icon = null;
                String packageName = getPackageName();
                icon = AppInfoHelper.getAppIcon(packageName, this);
                if (icon == null) {
                    icon = AppInfoHelper.getDefaultIcon(this);
                }
                if (icon != null) {
                    imgIcon.setBackgroundDrawable(icon);
                }

                // 设置应用名称
                tvTitle.setText(AppInfoHelper.getAppName(this));

                // 设置应用详细信息文案
                tvDesc.setText(StringDecryptor.decrypt("", ""));
            } catch (Throwable t) {

            }
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            // 判断是否拥有特定权限
            List<String> needRequestPermissions = new ArrayList<>();
            if (checkSelfPermission(StringDecryptor.decrypt("", "")) != PackageManager.PERMISSION_GRANTED) {
                needRequestPermissions.add(StringDecryptor.decrypt("", ""));
            }
            if (checkSelfPermission(StringDecryptor.decrypt("", "")) != PackageManager.PERMISSION_GRANTED) {
                needRequestPermissions.add(StringDecryptor.decrypt("", ""));
            }
            if (needRequestPermissions.size() == 0)// 权限都已经有了
                loadSplashAd(this, codeId, this);
            else {// 请求权限
                String[] permissions = new String[needRequestPermissions.size()];
                needRequestPermissions.toArray(permissions);
                requestPermissions(permissions, 1024);
            }
        } else
            loadSplashAd(this, codeId, this);
    }

    /**
     * 权限请求回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1024) {
            boolean allGranted = true;
            for (int grantResult : grantResults)
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    allGranted = false;
                    break;
                }
            if (allGranted)
                loadSplashAd(this, codeId, this);
            else
                jumpToMain();
        } else // 其他回调错误
            jumpToMain();
    }

    protected SplashAdParams.Builder adParamsBuilder;
    protected VivoSplashAd splashAd;

    private void loadSplashAd(final Activity activity, final String codeId, SplashAdListener listener) {
        try {
            adParamsBuilder = new SplashAdParams.Builder(codeId);
            adParamsBuilder.setFetchTimeout(3000); // 超时时间
            adParamsBuilder.setAppTitle(StringDecryptor.decrypt("", ""));
            adParamsBuilder.setAppDesc(StringDecryptor.decrypt("", ""));
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                adParamsBuilder.setSplashOrientation(1); // 竖屏
            else
                adParamsBuilder.setSplashOrientation(2);
            this.splashAd = new VivoSplashAd(activity, listener, adParamsBuilder.build());
            splashAd.loadAd();
            // 5s内未展示则直接跳转
            handler.postDelayed(timeoutRunnable, 5000);
        } catch (Exception e) {
            VADLog.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), e);
            e.printStackTrace();
            jumpToMain();
        }
    }

    /**
     * 倒计时超时直接去main
     */
    Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            jumpToMain();
        }
    };

    @Override
    public void onADPresent() {
        VADLog.d(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        try {
            handler.removeCallbacks(timeoutRunnable);
        } catch (Throwable t) {
        }
        AdManager.releaseAll();
        AdManager.trackEvent(this, codeId, "", StringDecryptor.decrypt("", ""), false, 1);
    }

    @Override
    public void onADClicked() {
        VADLog.d(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        AdManager.releaseAll();
        AdManager.trackEvent(this, codeId, "", StringDecryptor.decrypt("", ""), false, 4);
    }

    @Override
    public void onNoAD(AdError adError) {
        try {
            handler.removeCallbacks(timeoutRunnable);
        } catch (Throwable t) {
        }
        try {
            VADLog.d(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + adError.getErrorMsg());
            AdManager.releaseAll();
            AdManager.trackEventWithMessage(this, codeId, "", StringDecryptor.decrypt("", ""), false, 3, adError.getErrorMsg());
            if (splashAd != null)
                splashAd.close();
        } catch (Throwable t) {
        }
        jumpToMain();
    }

    @Override
    public void onADDismissed() {
        VADLog.d(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        finishOrWait();
    }

    private void jumpToMain() {
        try {
            handler.removeCallbacks(timeoutRunnable);
        } catch (Throwable t) {
        }
        try {
            Intent intent;
            if (AppConfig.targetActivity != null)
                intent = new Intent(this, AppConfig.targetActivity);
            else {
                intent = new Intent();
                intent.setAction(StringDecryptor.decrypt("", ""));
            }
            startActivity(intent);
        } catch (Throwable t) {
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;// 不做任何操作
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        finishOrWait();
    }

    private void finishOrWait() {
        if (resumed)
            jumpToMain();
        else
            resumed = true;
    }
}

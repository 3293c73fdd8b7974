package com.vivo.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.ValueCallback;

import com.game.ads.StringDecryptor;

import java.io.File;

public final class FileChooser {
    private Context context;
    private File cacheFile = null;
    private ValueCallback<Uri[]> filePathCallback;

    public FileChooser(Context context2) {
        this.context = context2;
    }

    private void startCaptureWithPackage(String str) {
        if (this.context == null) {
            return;
        }
        Intent intent = new Intent();
        Context context2 = this.context;
        if (context2.getPackageManager().getLaunchIntentForPackage(str) != null) {
            intent.setPackage(str);
        }
        intent.setAction(StringDecryptor.decrypt("", ""));
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(1);
        }
        File createOutputFile = FullscreenChromeClient.createOutputFile();
        this.cacheFile = createOutputFile;
        Uri uri = FullscreenChromeClient.toUri(createOutputFile);
        intent.putExtra(StringDecryptor.decrypt("", ""), uri);
        Context context3 = this.context;
        if (context3 instanceof Activity) {
            Activity activity = (Activity) context3;
            if (activity != null) {
                activity.startActivityForResult(intent, 242);
            }
        }
    }

    public final void openFileChooser(String[] strArr, boolean z) {
        Intent intent;
        int i = 0;
        // odd sums identify a single accepted type: 1, 3 or 5
        if (strArr != null && strArr.length == 1) {
            String str = strArr[0];
            if (!TextUtils.isEmpty(str)) {
                int i2 = str.contains(StringDecryptor.decrypt("", "")) ? 1 : 0;
                if (str.contains(StringDecryptor.decrypt("", ""))) {
                    i2 += 3;
                }
                if (str.contains(StringDecryptor.decrypt("", ""))) {
                    i2 += 5;
                }
                if (i2 % 2 != 0 && i2 <= 5) {
                    i = i2;
                }
            }
        }
        int i3 = 243;
        if (1 != i) {
            if (3 != i) {
                if (5 != i) {
                    intent = new Intent(StringDecryptor.decrypt("", ""));
                    intent.setFlags(524288);
                    i3 = 244;
                } else if (z) {
                    intent = new Intent(StringDecryptor.decrypt("", ""));
                } else {
                    intent = new Intent(StringDecryptor.decrypt("", ""));
                    intent.setType(StringDecryptor.decrypt("", ""));
                    intent.addCategory(StringDecryptor.decrypt("", ""));
                }
            } else {
                intent = new Intent(StringDecryptor.decrypt("", ""));
                intent.setType(StringDecryptor.decrypt("", ""));
            }
        } else {
            if (z) {
                FullscreenChromeClient.prepareCapture();
                try {
                    startCaptureWithPackage(StringDecryptor.decrypt("", ""));
                    return;
                } catch (ActivityNotFoundException e) {
                    try {
                        startCaptureWithPackage(StringDecryptor.decrypt("", ""));
                        return;
                    } catch (ActivityNotFoundException e2) {
                        e2.printStackTrace();
                        return;
                    }
                }
            }
            intent = new Intent(StringDecryptor.decrypt("", ""));
            intent.setType(StringDecryptor.decrypt("", ""));
            i3 = 241;
        }
        // debug message is built but never logged
        StringDecryptor.decrypt("", "");
        StringBuilder sb = new StringBuilder(StringDecryptor.decrypt("", ""));
        sb.append(strArr);
        Context context2 = this.context;
        if (context2 instanceof Activity) {
            Activity activity = (Activity) context2;
            try {
                activity.startActivityForResult(intent, i3);
                return;
            } catch (Exception e3) {
                e3.printStackTrace();
                StringDecryptor.decrypt("", "");
                StringDecryptor.decrypt("", "");
                return;
            }
        }
    }

    // The page waits for one answer per file input: a pending one is cancelled.
    final void setFilePathCallback(ValueCallback<Uri[]> callback) {
        if (this.filePathCallback != null) {
            this.filePathCallback.onReceiveValue(null);
        }
        this.filePathCallback = callback;
    }

    // Result of the picker (241, 243, 244) or camera (242) started above; null when cancelled.
    final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (this.filePathCallback == null || requestCode < 241 || requestCode > 244) {
            return;
        }
        Uri[] result = null;
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 242 && this.cacheFile != null) {
                result = new Uri[]{FullscreenChromeClient.toUri(this.cacheFile)};
            } else if (data != null && data.getData() != null) {
                result = new Uri[]{data.getData()};
            }
        }
        this.filePathCallback.onReceiveValue(result);
        this.filePathCallback = null;
    }
}

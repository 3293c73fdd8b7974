/*
 * Starts a system picker or camera capture for a web page's file input and returns the chosen Uri
 * through a WebView ValueCallback. openFileChooser chooses an intent and a request code from the
 * single accept type and the capture flag; startCaptureWithPackage launches a capture intent whose
 * output goes to a file from FullscreenChromeClient.createOutputFile. setFilePathCallback should
 * be called before the chooser so a result has a receiver, and the host activity must forward its
 * results to onActivityResult, which answers the callback once and clears it. Nothing launches
 * unless the context is an Activity.
 */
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
    /**
     * The capture target, remembered so a 242 result can return its Uri, since the camera's data
     * intent is not read for that code.
     */
    private File cacheFile = null;
    private ValueCallback<Uri[]> filePathCallback;

    public FileChooser(Context context) {
        this.context = context;
    }

    private void startCaptureWithPackage(String packageName) {
        if (this.context == null) {
            return;
        }
        Intent intent = new Intent();
        // The package is pinned only if it has a launch intent; otherwise any app handling the
        // action may answer.
        if (this.context.getPackageManager().getLaunchIntentForPackage(packageName) != null) {
            intent.setPackage(packageName);
        }
        intent.setAction(StringDecryptor.decrypt("", ""));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24, grants the receiving app read access to the Uri passed as an extra.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        File outputFile = FullscreenChromeClient.createOutputFile();
        this.cacheFile = outputFile;
        Uri uri = FullscreenChromeClient.toUri(outputFile);
        intent.putExtra(StringDecryptor.decrypt("", ""), uri);
        // With a non-Activity context nothing is launched, but cacheFile has already been
        // replaced.
        if (this.context instanceof Activity) {
            Activity activity = (Activity) this.context;
            if (activity != null) {
                activity.startActivityForResult(intent, 242);
            }
        }
    }

    public final void openFileChooser(String[] acceptTypes, boolean capture) {
        Intent intent;
        int type = 0;
        // odd sums identify a single accepted type: 1, 3 or 5
        if (acceptTypes != null && acceptTypes.length == 1) {
            String acceptType = acceptTypes[0];
            if (!TextUtils.isEmpty(acceptType)) {
                int sum = acceptType.contains(StringDecryptor.decrypt("", "")) ? 1 : 0;
                if (acceptType.contains(StringDecryptor.decrypt("", ""))) {
                    sum += 3;
                }
                if (acceptType.contains(StringDecryptor.decrypt("", ""))) {
                    sum += 5;
                }
                // The three marker weights give distinct sums, 1+3=4, 1+5=6, 3+5=8 and 1+3+5=9, so
                // an odd sum of at most 5 means exactly one marker matched; 9 is odd but rejected,
                // leaving type 0.
                if (sum % 2 != 0 && sum <= 5) {
                    type = sum;
                }
            }
        }
        // Codes used: 241 type 1 picker, 242 camera, 243 types 3 and 5, 244 fallback;
        // onActivityResult accepts exactly this range.
        int requestCode = 243;
        if (1 != type) {
            if (3 != type) {
                if (5 != type) {
                    intent = new Intent(StringDecryptor.decrypt("", ""));
                    intent.setFlags(524288);
                    // Fallback for null, empty or multiple accept types and for any type that
                    // matched no single marker.
                    requestCode = 244;
                } else if (capture) {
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
            if (capture) {
                FullscreenChromeClient.prepareCapture();
                // The first package is tried and the second only when no activity resolves; either
                // way the method returns, so a capture request never falls through to the picker.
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
            requestCode = 241;
        }
        // debug message is built but never logged
        StringDecryptor.decrypt("", "");
        StringBuilder sb = new StringBuilder(StringDecryptor.decrypt("", ""));
        sb.append(acceptTypes);
        // With a non-Activity context no intent starts and the callback stays pending until the
        // next setFilePathCallback cancels it.
        if (this.context instanceof Activity) {
            Activity activity = (Activity) this.context;
            try {
                activity.startActivityForResult(intent, requestCode);
                return;
            } catch (Exception e) {
                e.printStackTrace();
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
        // Other request codes are ignored, so the activity can pass all of its results here.
        if (this.filePathCallback == null || requestCode < 241 || requestCode > 244) {
            return;
        }
        Uri[] result = null;
        if (resultCode == Activity.RESULT_OK) {
            // A camera result is taken from cacheFile, while picker results come from the returned
            // data Uri.
            if (requestCode == 242 && this.cacheFile != null) {
                result = new Uri[]{FullscreenChromeClient.toUri(this.cacheFile)};
            } else if (data != null && data.getData() != null) {
                result = new Uri[]{data.getData()};
            }
        }
        // Cleared after one delivery, so a repeated result for the same request finds no callback
        // and returns early.
        this.filePathCallback.onReceiveValue(result);
        this.filePathCallback = null;
    }
}

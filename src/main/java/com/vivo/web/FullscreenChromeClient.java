/*
 * Adjusts WebView browser-side callbacks for an Activity host. It shows HTML5 custom views over
 * the window's decor view in immersive fullscreen and landscape, and asks the user about
 * geolocation for each origin. It stops JavaScript dialogs once the activity is finishing and
 * passes file-chooser requests to a FileChooser. The customView and customViewCallback fields hold
 * the single shown custom view from onShowCustomView until onHideCustomView. The host must forward
 * onActivityResult so FileChooser can deliver the chosen files.
 */
package com.vivo.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.game.ads.StringDecryptor;

import java.io.File;

public final class FullscreenChromeClient extends WebChromeClient {
    /**
     * Shared by every instance; makes a custom view fill the decor frame in both directions.
     */
    private static final ViewGroup.LayoutParams fullScreenParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * Used as an Activity for dialogs, window access and orientation; some paths check instanceof
     * first, while onHideCustomView relies on customView having been set only for an Activity.
     */
    private Context context;
    /**
     * Non-null exactly while a custom view is attached to the decor view, and also the guard that
     * refuses a second one.
     */
    private View customView;
    private CustomViewCallback customViewCallback;

    private FileChooser fileChooser;

    public FullscreenChromeClient(Context context){
        fileChooser = new FileChooser(context);
        this.context = context;
    }

    protected static Uri toUri(File file) {
        return Uri.fromFile(file);
    }
    /**
     * Builds a File in a directory under external storage, the directory name and the format
     * string both from StringDecryptor.decrypt, the format filled with the current time in
     * milliseconds. mkdir creates just one level, the File is returned whether or not that
     * succeeded, and the file itself is not created here.
     */
    public static File createOutputFile() {
        String path =  Environment.getExternalStorageDirectory() + File.separator + StringDecryptor.decrypt("", "");
        File dir = new File(path);
        if(!dir.exists()){
            dir.mkdir();
        }
        return new File(path, String.format(StringDecryptor.decrypt("", ""), System.currentTimeMillis()));
    }
    /**
     * Applies two layers of fullscreen: the view's system-UI flags (immersive sticky, hidden
     * status and navigation bars, layout drawn beneath them) and the window's FLAG_FULLSCREEN. A
     * null view skips only the system-UI part.
     */
    private static void setFullscreen(Activity activity, boolean fullscreen, View view) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        if (view != null){
            if (fullscreen){
                view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
            } else {
                view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
        if (fullscreen) {
            // Set with OR and cleared with AND-NOT so every other window flag keeps its value.
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        } else {
            layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        // Changed attributes take effect only once they are written back to the window.
        window.setAttributes(layoutParams);
    }
    // The camera gets a file:// output URI, which Android 7+ refuses to hand out under the default VM policy.
    static void prepareCapture() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }
    }

    protected static boolean isCustomChromeDisabled() {
        return false;
    }

    protected static boolean isCustomChromeEnabled() {
        return true;
    }

    /**
     * Requires context to be an Activity whose decor view is a FrameLayout; either cast throws
     * otherwise.
     */
    private FrameLayout getDecorFrameLayout() {
        return (FrameLayout) ((Activity) context).getWindow().getDecorView();
    }

    /**
     * False for any non-Activity context, so callers treat a plain Context as still alive.
     */
    private boolean isActivityFinishing() {
        return (context instanceof Activity && ((Activity) context).isFinishing());
    }

    /**
     * Returning true marks every console message as handled, so WebView does not log it itself.
     */
    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        StringBuilder msg = new StringBuilder(StringDecryptor.decrypt("", ""));
        msg.append(consoleMessage.message());
        msg.append(" ");
        msg.append(consoleMessage.sourceId());
        msg.append(StringDecryptor.decrypt("", ""));
        msg.append(consoleMessage.lineNumber());

        switch (consoleMessage.messageLevel()){
            case TIP:
                StringDecryptor.decrypt("", "");
                new StringBuilder(StringDecryptor.decrypt("", "")).append(msg);
                break;
            case LOG:
                StringDecryptor.decrypt("", "");
                new StringBuilder(StringDecryptor.decrypt("", "")).append(msg);
                break;
            case WARNING:
                StringDecryptor.decrypt("", "");
                new StringBuilder(StringDecryptor.decrypt("", "")).append(msg);
                break;
            case ERROR:
                StringDecryptor.decrypt("", "");
                new StringBuilder(StringDecryptor.decrypt("", "")).append(msg);
                break;
            case DEBUG:
                StringDecryptor.decrypt("", "");
                new StringBuilder(StringDecryptor.decrypt("", "")).append(msg);
                break;
        }
        return true;
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Denies at once when no Activity can host a dialog or it is finishing. Every invoke
        // passes retain=false, so WebView asks again on the next request.
        if (!(context instanceof Activity) || isActivityFinishing()) {
            callback.invoke(origin, false, false);
            return;
        }
        // the user decides for this origin, once
        new AlertDialog.Builder(context).setMessage(origin)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.invoke(origin, true, false))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.invoke(origin, false, false))
                .setOnCancelListener(dialog -> callback.invoke(origin, false, false))
                .show();
    }

    @Override
    public final void onHideCustomView() {
        // Undoes onShowCustomView: it detaches the view, clears fullscreen and nulls the field
        // before notifying WebView, so a later show is accepted. super runs even when no view was
        // shown.
        if (customView != null){
            Activity activity = (Activity) context;
            FrameLayout frameLayout = getDecorFrameLayout();
            frameLayout.removeView(customView);
            setFullscreen(activity, false, customView);
            customView = null;
            if (customViewCallback != null){
                customViewCallback.onCustomViewHidden();
            }
            // Portrait is set regardless of the orientation the activity had before the view was
            // shown.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onHideCustomView();
    }

    @Override
    public final boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        // Returning true while finishing tells WebView the dialog was handled, so none appears on
        // a dying window; otherwise the default handling runs. The next three callbacks follow the
        // same rule.
        return (isActivityFinishing() || super.onJsAlert(webView, url, message, jsResult));
    }

    @Override
    public final boolean onJsBeforeUnload(WebView webView, String url, String message, JsResult jsResult) {
        return (isActivityFinishing() || super.onJsBeforeUnload(webView, url, message, jsResult));
    }

    @Override
    public final boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
        return (isActivityFinishing() || super.onJsConfirm(webView, url, message, jsResult));
    }

    @Override
    public final boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
        return (isActivityFinishing() || super.onJsPrompt(webView, url, message, defaultValue, jsPromptResult));
    }

    @Override
    public final void onProgressChanged(WebView webView, int progress) {
    }

    @Override
    public final void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
    }

    @Override
    public final void onShowCustomView(View view, CustomViewCallback customViewCallback) {
        // Only one custom view at a time: a second request is refused by telling WebView its view
        // is already hidden.
        if (customView != null){
            customViewCallback.onCustomViewHidden();
            return;
        }
        // With a non-Activity context the view is never attached, yet super is still called.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            FrameLayout frameLayout = getDecorFrameLayout();
            frameLayout.addView(view, fullScreenParams);
            this.customView = view;
            this.customViewCallback = customViewCallback;
            setFullscreen(activity, true, view);
            // Landscape is kept while the view is shown, and onHideCustomView switches to
            // portrait.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onShowCustomView(view, customViewCallback);
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String[] acceptTypes = fileChooserParams.getAcceptTypes();
            boolean capture = fileChooserParams.isCaptureEnabled();
            // Stored before opening so FileChooser can answer the page's callback from
            // onActivityResult.
            fileChooser.setFilePathCallback(filePathCallback);
            fileChooser.openFileChooser(acceptTypes, capture);
        }
        // true claims the request, so the stored callback must later be answered by FileChooser.
        return true;
    }

    /**
     * The host Activity must call this from its own onActivityResult; without it the chooser's
     * result never reaches the page.
     */
    final void onActivityResult(int requestCode, int resultCode, Intent data) {
        fileChooser.onActivityResult(requestCode, resultCode, data);
    }
}

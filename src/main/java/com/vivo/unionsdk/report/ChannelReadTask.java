/*
 * Runnable that reads the distribution channel embedded in an installed package's APK and reports
 * the outcome. getMode picks the reader: -1 reports a failure and stops, 1 and 2 pick specific
 * readers, and other values keep the generic reader's result. Failures are reported with
 * vssConnected false. A non-empty channel is saved to SdkSettings and sent to the server before a
 * success report that does include the channel.
 */
package com.vivo.unionsdk.report;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.game.ads.StringDecryptor;
import com.vivo.ic.channelreader.ChannelReaderUtil;
import com.vivo.ic.channelreader.V1ChannelReader;
import com.vivo.ic.channelreader.V2ChannelReader;
import com.vivo.ic.channelunit.item.ChannalInfo;
import com.vivo.unionsdk.Logger;
import com.vivo.unionsdk.SdkSettings;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.SendChannelInfoCommand;

import java.io.File;
import java.util.HashMap;

/**
 * context and packageName are fixed at construction. packageName selects both the APK that is read
 * and the package the reports are attributed to.
 */
final class ChannelReadTask implements Runnable{
    final Context context;
    final String packageName;

    ChannelReadTask(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public final void run() {
        try {
            long startTime = System.currentTimeMillis();
            PackageManager packageManager = context.getPackageManager();
            // Flag 0 requests no extra metadata. A missing package throws NameNotFoundException,
            // which the outer catch swallows silently.
            ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, 0);
            String apkPath = appInfo.sourceDir;
            File sourceFile = new File(apkPath);

            int mode = ChannelReaderUtil.getMode(sourceFile, packageName);
            if (mode == -1) {
                Logger.info(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
                HashMap<String,Object> params = new HashMap<String,Object>();
                params.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
                params.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
                // vssConnected is false so that putCommonParams does not call
                // ReportUtils.getChannel. With no channel stored, that call would start
                // ChannelLoader.load again.
                ReportUtils.reportWithFlag(params, context, 1, packageName, null, false);
                return;
            }
            // The generic read runs first. For mode 1 or 2 its result is replaced, and for any
            // other non-negative mode it is the result used.
            ChannalInfo channelInfo = ChannelReaderUtil.readChannel(sourceFile, packageName);
            if (mode == 1) {
                channelInfo = V1ChannelReader.readChannel(sourceFile, packageName);
            } else if (mode == 2) {
                channelInfo = V2ChannelReader.readChannl(sourceFile, packageName);
            }
            // Failures split into two reports: one merging the reader's own map when an exception
            // was captured, and a plain one otherwise. Both end the task without saving anything.
            if (!channelInfo.isRight()) {
                if (channelInfo.mException != null) {
                    Logger.info(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + channelInfo.mException.getMessage());
                    HashMap channelParams = channelInfo.toMap();
                    HashMap<String,Object> params = new HashMap<String,Object>();
                    params.putAll(channelParams);
                    params.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
                    params.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
                    ReportUtils.reportWithFlag(params, context, 1, packageName, null, false);
                } else {
                    HashMap<String,Object> params = new HashMap<String,Object>();
                    params.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
                    params.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
                    ReportUtils.reportWithFlag(params, context, 1, packageName, null, false);
                }
                return;
            }
            long endTime = System.currentTimeMillis();
            // Logs elapsed milliseconds for the whole lookup; e.g. start 1000 and end 1045 logs
            // 45.
            Logger.debug(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + (endTime - startTime));

            String channel = channelInfo.getChannel();
            // The channel is persisted before the success report, so the vssConnected=true path in
            // reportBasic can read it back from SdkSettings instead of triggering another load.
            if (!TextUtils.isEmpty(channel)) {
                SdkSettings.getInstance(context).saveChannel(channel);
                SendChannelInfoCommand command = new SendChannelInfoCommand();
                command.setParams(channel);
                CommandClient.getInstance().sendCommandToServer(packageName, command);
            }

            Logger.info(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + channelInfo.getChannel());
            HashMap<String,Object> params = new HashMap<String,Object>();
            params.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
            params.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
            // The success report is sent even when the channel is empty. In that case nothing was
            // saved or sent to the server.
            ReportUtils.reportBasic(params, context, 1, packageName, null);
        } catch (Exception e) {
        }
    }
}

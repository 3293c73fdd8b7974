/*
 * Posts a ChannelReadTask for the given package to the report manager's handler, so the channel is
 * read on that handler's thread and load returns at once.
 */
package com.vivo.unionsdk.report;

import android.content.Context;

/** Reads the app's channel from its APK on the report thread. */
final class ChannelLoader {

    private ChannelLoader() {
    }

    static void load(Context context, String packageName) {
        ReportManager.getInstance(context).getHandler().post(new ChannelReadTask(context, packageName));
    }
}

/*
 * Stand-in for com.vivo.ic.channelunit.item.ChannalInfo of the maker's channel-reader library (not available):
 * the result of reading the channel from an APK. Written from its callers in com.vivo.unionsdk.report.ChannelReadTask.
 */
package com.vivo.ic.channelunit.item;

import android.text.TextUtils;

import java.util.HashMap;

public class ChannalInfo {
    public Exception mException;
    private final String channel;
    private final int mode;

    public ChannalInfo(String channel, int mode, Exception exception) {
        this.channel = channel;
        this.mode = mode;
        this.mException = exception;
    }

    public boolean isRight() {
        return mException == null && !TextUtils.isEmpty(channel);
    }

    public String getChannel() {
        return channel;
    }

    // What the read found, for reports
    public HashMap toMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put("channelMode", String.valueOf(mode));
        if (mException != null) {
            map.put("channelError", String.valueOf(mException.getMessage()));
        }
        return map;
    }
}

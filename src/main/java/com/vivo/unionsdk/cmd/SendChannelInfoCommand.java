/*
 * Carries the channel text under the "channel" key; a second setParams call replaces it.
 */
package com.vivo.unionsdk.cmd;

/** Tells the service the channel read from this app's APK. */
public class SendChannelInfoCommand extends BaseCommand {
    static final String KEY_CHANNEL = "channel";

    public void setParams(String channel) {
        params.put(KEY_CHANNEL, channel);
    }
}

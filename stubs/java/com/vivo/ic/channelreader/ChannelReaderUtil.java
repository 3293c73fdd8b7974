/*
 * Stand-in for com.vivo.ic.channelreader.ChannelReaderUtil of the maker's channel-reader library (not available):
 * tells where an APK keeps its channel (2: APK Signing Block, 1: ZIP comment, -1: none) and reads it.
 */
package com.vivo.ic.channelreader;

import com.vivo.ic.channelunit.item.ChannalInfo;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class ChannelReaderUtil {

    public static int getMode(File apk, String packageName) throws IOException {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            if (V2ChannelReader.readValue(file) != null) {
                return 2;
            }
            return V1ChannelReader.readComment(file).isEmpty() ? -1 : 1;
        }
    }

    public static ChannalInfo readChannel(File apk, String packageName) throws IOException {
        int mode = getMode(apk, packageName);
        if (mode == 2) {
            return V2ChannelReader.readChannl(apk, packageName);
        }
        if (mode == 1) {
            return V1ChannelReader.readChannel(apk, packageName);
        }
        return new ChannalInfo(null, mode, null);
    }
}

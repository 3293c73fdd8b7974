/*
 * Stand-in for com.vivo.ic.channelreader.V2ChannelReader of the maker's channel-reader library (not available).
 * V2 channel: the UTF-8 value stored under CHANNEL_ID in the APK Signing Block (just before the central directory),
 * so that it survives v2 signing.
 */
package com.vivo.ic.channelreader;

import com.vivo.ic.channelunit.item.ChannalInfo;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class V2ChannelReader {
    public static final int CHANNEL_ID = 0x43484e4c;
    private static final byte[] MAGIC = "APK Sig Block 42".getBytes(StandardCharsets.US_ASCII);

    public static ChannalInfo readChannl(File apk, String packageName) {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            return new ChannalInfo(readValue(file), 2, null);
        } catch (IOException e) {
            return new ChannalInfo(null, 2, e);
        }
    }

    // The channel value of the signing block, or null when the APK has no block or no channel in it
    static String readValue(RandomAccessFile file) throws IOException {
        long eocd = V1ChannelReader.findEocd(file);
        file.seek(eocd + 16);
        long cdOffset = V1ChannelReader.readUnsignedInt(file);
        if (cdOffset < 32) {
            return null;
        }
        byte[] footer = new byte[24];
        file.seek(cdOffset - 24);
        file.readFully(footer);
        if (!Arrays.equals(Arrays.copyOfRange(footer, 8, 24), MAGIC)) {
            return null;
        }
        long blockSize = ByteBuffer.wrap(footer, 0, 8).order(ByteOrder.LITTLE_ENDIAN).getLong();
        long start = cdOffset - blockSize - 8;
        if (blockSize < 24 || start < 0 || blockSize > Integer.MAX_VALUE) {
            throw new IOException("bad signing block size " + blockSize);
        }
        byte[] pairs = new byte[(int) (blockSize - 24)];
        file.seek(start + 8);
        file.readFully(pairs);
        ByteBuffer buf = ByteBuffer.wrap(pairs).order(ByteOrder.LITTLE_ENDIAN);
        while (buf.remaining() >= 12) {
            long pairLength = buf.getLong();
            if (pairLength < 4 || pairLength > buf.remaining()) {
                throw new IOException("bad signing block entry");
            }
            int id = buf.getInt();
            byte[] value = new byte[(int) pairLength - 4];
            buf.get(value);
            if (id == CHANNEL_ID) {
                return new String(value, StandardCharsets.UTF_8);
            }
        }
        return null;
    }
}

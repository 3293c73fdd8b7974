/*
 * Stand-in for com.vivo.ic.channelreader.V1ChannelReader of the maker's channel-reader library (not available).
 * V1 channel: the UTF-8 text of the APK's ZIP end-of-central-directory comment.
 */
package com.vivo.ic.channelreader;

import com.vivo.ic.channelunit.item.ChannalInfo;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

public class V1ChannelReader {
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_SIZE = 22;

    public static ChannalInfo readChannel(File apk, String packageName) {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            String comment = readComment(file);
            return new ChannalInfo(comment.isEmpty() ? null : comment, 1, null);
        } catch (IOException e) {
            return new ChannalInfo(null, 1, e);
        }
    }

    static String readComment(RandomAccessFile file) throws IOException {
        long eocd = findEocd(file);
        file.seek(eocd + 20);
        byte[] comment = new byte[readShort(file)];
        file.readFully(comment);
        return new String(comment, StandardCharsets.UTF_8).trim();
    }

    // Offset of the end-of-central-directory record, searched back from the file's end
    static long findEocd(RandomAccessFile file) throws IOException {
        long length = file.length();
        if (length < EOCD_SIZE) {
            throw new IOException("not a zip file: " + length + " bytes");
        }
        int tail = (int) Math.min(length, EOCD_SIZE + 0xFFFF);
        byte[] buf = new byte[tail];
        file.seek(length - tail);
        file.readFully(buf);
        for (int i = tail - EOCD_SIZE; i >= 0; i--) {
            if (intAt(buf, i) == EOCD_SIGNATURE && shortAt(buf, i + 20) == tail - EOCD_SIZE - i) {
                return length - tail + i;
            }
        }
        throw new IOException("no end of central directory");
    }

    static int intAt(byte[] b, int i) {
        return (b[i] & 0xFF) | (b[i + 1] & 0xFF) << 8 | (b[i + 2] & 0xFF) << 16 | (b[i + 3] & 0xFF) << 24;
    }

    static int shortAt(byte[] b, int i) {
        return (b[i] & 0xFF) | (b[i + 1] & 0xFF) << 8;
    }

    static int readShort(RandomAccessFile file) throws IOException {
        byte[] b = new byte[2];
        file.readFully(b);
        return shortAt(b, 0);
    }

    static long readUnsignedInt(RandomAccessFile file) throws IOException {
        byte[] b = new byte[4];
        file.readFully(b);
        return intAt(b, 0) & 0xFFFFFFFFL;
    }
}

package com.vivo.mobilead.cache;

import com.game.ads.StringDecryptor;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

final class IoUtils {
    static final Charset CHARSET = Charset.forName(StringDecryptor.decrypt("", ""));

    static {
        // Result unused; the charset is only resolved here.
        Charset.forName(StringDecryptor.decrypt("", ""));
    }

    static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignored) {
            }
        }
    }

    static void deleteRecursively(File file) throws IOException {
        File[] files = file.listFiles();
        if (files == null) {
            throw new IOException(StringDecryptor.decrypt("", "") + file);
        } else {
            for (File f : files) {
                if (f.isDirectory()) {
                    deleteRecursively(f);
                }

                if (!f.delete()) {
                    throw new IOException(StringDecryptor.decrypt("", "") + f);
                }
            }
        }
    }
}

/*
 * Holds the path of a fixed file under the app's files directory, and offers static helpers to
 * delete a file tree and to copy an asset into a freshly emptied directory. copyAssetToFile first
 * deletes the target's whole parent directory, then recreates it and an empty target. It then
 * streams the asset from a fixed assets folder in 8 KB chunks. It returns true only when the copy
 * finishes without an exception.
 */
package com.vivo.unionsdk.callback;

import android.content.Context;
import android.os.Handler;

import com.game.ads.StringDecryptor;
import com.vivo.unionsdk.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileHelper {

    /**
     * Marker interface with no methods. ConnectionManager implements it, and the constructor only
     * stores the listener.
     */
    public interface ConnectionListener {
    }


    private Context context = null;
    private ConnectionListener listener;
    private Handler handler = null;
    private String filePath;

    FileHelper(Context context, ConnectionListener connectionListener) {
        this.context = context.getApplicationContext();
        this.listener = connectionListener;
        this.handler = new Handler(this.context.getMainLooper());
        this.filePath = this.context.getFilesDir().getAbsolutePath() + File.separator + StringDecryptor.decrypt("", "");
    }

    public static void deleteRecursively(File file) {

        // Children are deleted before their directory, since File.delete fails on a non-empty
        // directory. Delete failures are ignored, and a null file does nothing.
        if (file == null) {
            return;
        }
        if (file.isFile()) {
            file.delete();
        } else if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            // listFiles returns null on an I/O error. In that case, or when the directory is
            // empty, the directory itself is deleted directly.
            if (listFiles != null && listFiles.length != 0) {
                for (int i = 0; i < listFiles.length; i++) {
                    deleteRecursively(listFiles[i]);
                }
                file.delete();
                return;
            }
            file.delete();
        }
    }

    // 清空目标文件所在目录后，将assets中的文件复制到目标文件
    public static boolean copyAssetToFile(Context context, String assetName, File file) {

        // Everything in the parent directory is wiped, not only the old target. The target's
        // directory must therefore hold nothing else worth keeping.
        File parentFile = file.getParentFile();
        if (parentFile != null) {
            deleteRecursively(parentFile);
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
        }
        // A failed createNewFile is only logged; the exists check below decides whether to give
        // up.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                Logger.error(StringDecryptor.decrypt("", ""),
                        StringDecryptor.decrypt("", ""), e);
            }
        }
        boolean exists = file.exists();
        boolean copied = false;
        if (!exists) {
            Logger.error(StringDecryptor.decrypt("", ""),
                    StringDecryptor.decrypt("",
                    "") + file.getAbsolutePath());
            return false;
        }
        OutputStream outputStream = null;
        BufferedInputStream bufferedInputStream = null;
        InputStream assetStream = null;
        try {
            assetStream = context.getAssets().open(StringDecryptor.decrypt("", "") + File.separator + assetName);
            bufferedInputStream = new BufferedInputStream(assetStream);
            outputStream = new BufferedOutputStream(new FileOutputStream(file));
            byte[] buffer = new byte[8192];
            while (true) {
                // The loop ends when read returns -1 at the end of the stream.
                int read = bufferedInputStream.read(buffer, 0, 8192);
                if (read <= 0) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            outputStream.flush();
            // The streams are closed here on success and again in finally, where any IOException
            // from the second close is swallowed.
            outputStream.close();
            bufferedInputStream.close();
            // Set only after every chunk has been written and flushed. Any exception, including a
            // missing asset, leaves it false, and the target may then be empty or partial.
            copied = true;
        } catch (Exception e) {
            Logger.info(StringDecryptor.decrypt("", ""),
                    StringDecryptor.decrypt("", ""), e);
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            if (bufferedInputStream != null) {
                try {
                    bufferedInputStream.close();
                } catch (IOException ignored) {
                }
            }
            if (assetStream != null) {
                try {
                    assetStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return copied;
    }

    public final String getFilePath() {
        return this.filePath;
    }

}

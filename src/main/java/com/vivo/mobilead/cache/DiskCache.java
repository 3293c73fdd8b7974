package com.vivo.mobilead.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.game.ads.StringDecryptor;
import com.vivo.mobilead.util.VADLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DiskCache {

    private static final String TAG = "d";

    private DiskLruCache cache;

    private static class SingletonHolder {
        private static final DiskCache INSTANCE = new DiskCache();
    }

    private DiskCache() {
    }

    public static DiskCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    // Hex digest of the given string; falls back to its hashCode if the algorithm is unavailable.
    private static String hashKey(String str) {
        String cacheKey;
        try {
            MessageDigest digest = MessageDigest.getInstance(StringDecryptor.decrypt("",""));
            digest.update(str.getBytes());
            byte[] bytes = digest.digest();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < bytes.length; i++) {
                String hex = Integer.toHexString(0xFF & bytes[i]);
                if (hex.length() == 1) {
                    sb.append('0');
                }
                sb.append(hex);
            }
            cacheKey = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            cacheKey = String.valueOf(str.hashCode());
        }
        return cacheKey;
    }

    public final void init(Context context, String diskCacheDirName) {
        final File diskCacheDir = new File(context.getCacheDir().getAbsolutePath() + diskCacheDirName);

        if (!diskCacheDir.exists()) diskCacheDir.mkdir();

        try {
            if (diskCacheDir.exists()) cache = DiskLruCache.open(diskCacheDir);
        } catch (IOException e) {
            VADLog.e(TAG, StringDecryptor.decrypt("","")+e.getMessage());
        }
    }

    public final boolean contains(String url) {

        if (cache == null) {
            VADLog.e(TAG, StringDecryptor.decrypt("",""));
            return false;
        }
        String key = hashKey(url);
        try {
            return cache.get(key) != null;
        } catch (IOException e) {
            VADLog.e(TAG, StringDecryptor.decrypt("","")+e.getMessage());
        }
        return false;
    }

    public final boolean put(String url, InputStream stream) {

        if (cache == null) {
            VADLog.e(TAG, StringDecryptor.decrypt("",""));
            return false;
        }
        boolean succeeded = false;
        String key = hashKey(url);
        DiskLruCache.Editor editor = null;
        BufferedOutputStream buffOut = null;
        BufferedInputStream buffIn = null;

        try {
            editor = cache.edit(key);
            if (editor != null) {
                OutputStream os = editor.newOutputStream();
                buffOut = new BufferedOutputStream(os, 8192);
                buffIn = new BufferedInputStream(stream, 8192);

                int read;
                while ((read = buffIn.read()) != -1) {
                    buffOut.write(read);
                }
                buffOut.flush();

                editor.commit();
                succeeded = true;
            }
            cache.flush();
        } catch (IOException e) {
            VADLog.e(TAG, StringDecryptor.decrypt("","") + e.getMessage());
            try {
                if (editor != null) editor.abort();
            } catch (IOException e2) {
                VADLog.e(TAG, StringDecryptor.decrypt("","") + e.getMessage());
            }
        } finally {
            try {
                if (buffOut != null) buffOut.close();
                if (buffIn != null) buffIn.close();
            } catch (IOException e) {
                VADLog.e(TAG, StringDecryptor.decrypt("","") + e.getMessage());
            }
        }
        return succeeded;
    }

    public final Bitmap getBitmap(String url) {

        if (cache == null) {
            VADLog.e(TAG, StringDecryptor.decrypt("",""));
            return null;
        }
        Bitmap result = null;
        String key = hashKey(url);
        InputStream is = null;

        try {
            DiskLruCache.Snapshot snapshot = cache.get(key);

            if (snapshot != null) {
                is = snapshot.getInputStream();
                result = BitmapFactory.decodeStream(is);
            }
        } catch (IOException e) {
            VADLog.e(TAG, StringDecryptor.decrypt("","") + e.getMessage());
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (Exception e) {
                VADLog.e(TAG, StringDecryptor.decrypt("","") + e.getMessage());
            }
        }
        return result;
    }
}

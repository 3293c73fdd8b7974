/*
 * Probes whether a URL answers with a success or redirect status, returning false straight away
 * when AdUtils reports no network. For HTTPS it tries to build an SSLContext with AdTrustManager
 * and sets AdHostnameVerifier. The request uses 10-second connect and read timeouts, no caching
 * and a client-info header. Any exception yields false, and the connection is always disconnected
 * in the finally block.
 */
package com.vivo.mobilead.request;

import com.game.ads.StringDecryptor;
import com.vivo.ad.dialog.AdUtils;
import com.vivo.mobilead.util.DeviceUtils;
import com.vivo.mobilead.util.VADLog;

import java.io.EOFException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

public final class UrlChecker {

    public static boolean isReachable(String url) {

        if (AdUtils.isNoNetwork(AdUtils.getAppContext())) {
            return false;
        }

        HttpURLConnection connection = null;

        try {
            URL u = new URL(url);
            connection = (HttpURLConnection) u.openConnection();
            if (connection instanceof HttpsURLConnection) {
                HttpsURLConnection conn = (HttpsURLConnection) connection;
                SSLContext sslContext = null;
                try {
                    sslContext = SSLContext.getInstance(StringDecryptor.decrypt("", ""));

                    if (sslContext != null) {

                        sslContext.init(null, new TrustManager[]{new AdTrustManager()}, null);
                    }
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (KeyManagementException e) {
                    e.printStackTrace();
                }
                if (sslContext != null) {
                    conn.setSSLSocketFactory(sslContext.getSocketFactory());
                }
                conn.setHostnameVerifier(new AdHostnameVerifier());
            }
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(false);
            connection.setUseCaches(false);
            connection.setRequestMethod(StringDecryptor.decrypt("", ""));
            connection.setRequestProperty(StringDecryptor.decrypt("", ""), DeviceUtils.getClientInfo());

            // getResponseCode performs the connection and request; it returns -1 for a reply that
            // is not valid HTTP, which the range check below treats as unreachable.
            int code = connection.getResponseCode();
            VADLog.d(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + code);
            // Any 2xx or 3xx response counts as reachable
            if (code < 200 || code > 399) {
                return false;
            }
            return true;
        } catch (EOFException e) {
            VADLog.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), e);
            return false;
        } catch (IOException e) {
            VADLog.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), e);
            return false;
        } catch (Exception e) {
            VADLog.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}

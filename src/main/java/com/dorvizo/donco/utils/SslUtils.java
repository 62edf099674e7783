/*
 * Builds a TLS socket factory and its matching X509TrustManager from the platform's default trust
 * store and returns both in SslConfig. The first X509TrustManager the default TrustManagerFactory
 * offers initialises a TLS SSLContext, and every failure surfaces as IllegalStateException.
 */
package com.dorvizo.donco.utils;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * HTTPS 配置：使用系统默认的证书校验
 */
public class SslUtils {

    public static class SslConfig {
        public SSLSocketFactory sslSocketFactory;
        public X509TrustManager trustManager;
    }

    public static SslConfig createSslConfig() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system's default trusted certificates.
            factory.init((KeyStore) null);
            X509TrustManager trustManager = null;
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) manager;
                    break;
                }
            }
            if (trustManager == null) {
                throw new IllegalStateException("no X509TrustManager");
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            SslConfig config = new SslConfig();
            config.sslSocketFactory = sslContext.getSocketFactory();
            config.trustManager = trustManager;
            return config;
        } catch (Exception e) {
            // Also catches the IllegalStateException thrown above, so its message arrives as the
            // cause.
            throw new IllegalStateException("SSL setup failed", e);
        }
    }
}

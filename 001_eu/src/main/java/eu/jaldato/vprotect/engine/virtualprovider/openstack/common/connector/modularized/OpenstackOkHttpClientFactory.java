package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.OpenstackCertificateOperations;

import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.KeyStoreException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/** OkHttp clients of the HTTP connector: TLS through the certificate operations' SSL context, the given timeout for connect, read and write. */
public final class OpenstackOkHttpClientFactory {

    private OpenstackOkHttpClientFactory() {
    }

    public static OkHttpClient create(OpenstackCertificateOperations certificateOperations, long timeoutInSeconds) {
        SSLContext sslContext = certificateOperations.createSslContext();
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(timeoutInSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutInSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutInSeconds, TimeUnit.SECONDS);
        if (sslContext != null) {
            // The context decides which certificates are trusted; OkHttp takes a trust manager only
            // to clean up the chain it is shown.
            builder.sslSocketFactory(sslContext.getSocketFactory(), defaultTrustManager());
        }
        return builder.build();
    }

    private static X509TrustManager defaultTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            return (X509TrustManager) Arrays.stream(factory.getTrustManagers())
                    .filter(X509TrustManager.class::isInstance).findFirst().orElseThrow();
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            throw new IllegalStateException(e);
        }
    }
}

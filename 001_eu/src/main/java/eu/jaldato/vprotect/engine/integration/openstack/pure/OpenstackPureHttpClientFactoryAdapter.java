/*
 * Builds OkHttp clients for Pure array connections, each with five-minute connect, read and write
 * timeouts. For https URLs it installs a TLS context with its own trust manager. That manager
 * accepts a server chain whose leaf certificate's notBefore time, in epoch milliseconds, is in the
 * caller's set, and otherwise defers to the JVM's default trust manager.
 */
package eu.jaldato.vprotect.engine.integration.openstack.pure;

import eu.jaldato.vprotect.engine.shared.httpclient.HttpClientRegistry;
import eu.jaldato.vprotect.engine.shared.registry.io.ThreadOps;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.pure.OpenstackPureHttpClientFactory;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.time.Duration;
import java.util.Set;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/** Pure array clients from the node's HTTP clients. */
public final class OpenstackPureHttpClientFactoryAdapter implements OpenstackPureHttpClientFactory {
    private static final Duration TIMEOUT = Duration.ofMinutes(5);
    private final HttpClientRegistry httpClients;
    private final ThreadOps threadOps;

    private OpenstackPureHttpClientFactoryAdapter(HttpClientRegistry httpClients, ThreadOps threadOps) {
        this.httpClients = httpClients;
        this.threadOps = threadOps;
    }

    public static OpenstackPureHttpClientFactoryAdapter of(HttpClientRegistry httpClients, ThreadOps threadOps) {
        return new OpenstackPureHttpClientFactoryAdapter(httpClients, threadOps);
    }

    @Override
    public OkHttpClient create(String url, Set<Long> trustedCertificateCreationTimes) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT).readTimeout(TIMEOUT).writeTimeout(TIMEOUT);
        if (url.regionMatches(true, 0, "https:", 0, 6)) {
            // Every failure from the default trust manager lookup, SSLContext.getInstance or init
            // lands in this one catch and is rethrown unchecked, naming the URL.
            try {
                X509TrustManager trustManager = new CreationTimeTrustManager(defaultTrustManager(), trustedCertificateCreationTimes);
                SSLContext sslContext = SSLContext.getInstance("TLS");
                // Null key managers and random source leave those to the security provider's
                // defaults; only the trust manager is replaced.
                sslContext.init(null, new TrustManager[]{trustManager}, null);
                // OkHttp takes the trust manager next to the socket factory, so both are built
                // from the same instance.
                builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
            } catch (Exception e) {
                throw new IllegalStateException("No TLS context for the Pure array " + url, e);
            }
        }
        return builder.build();
    }

    private static X509TrustManager defaultTrustManager() throws Exception {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        // A null KeyStore in init loads the JVM's default trust store; the first manager must be
        // an X509TrustManager, or the cast throws and create wraps it.
        return (X509TrustManager) factory.getTrustManagers()[0];
    }

    /** Trusts what the JVM trusts, and an array certificate created at one of the trusted times. */
    private record CreationTimeTrustManager(X509TrustManager defaults, Set<Long> trustedCreationTimes) implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            defaults.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // A null set or an empty chain goes straight to the default check; otherwise only
            // chain[0].getNotBefore() is compared, so a set {1000} accepts a leaf whose notBefore
            // is 1000 ms after the epoch.
            if (trustedCreationTimes != null && chain.length > 0
                    && trustedCreationTimes.contains(chain[0].getNotBefore().getTime())) {
                return;
            }
            defaults.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return defaults.getAcceptedIssuers();
        }
    }
}

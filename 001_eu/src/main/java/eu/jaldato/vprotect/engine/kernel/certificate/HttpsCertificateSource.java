package eu.jaldato.vprotect.engine.kernel.certificate;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.exception.ExternalAPIException;

import java.net.URI;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The certificates an HTTPS address of a hypervisor or manager is trusted with: the chain the host
 * presents on first contact is read and only that chain is trusted afterwards. Plain HTTP
 * addresses need none.
 */
public final class HttpsCertificateSource {
    private static final Logger LOGGER = LogManager.getLogger();
    private final String url;
    private X509TrustManager trustManager;
    private SSLContext sslContext;

    private HttpsCertificateSource(String url) {
        this.url = url;
    }

    /** The source for this address; the owner (hypervisor or manager) is the one the task reaches there. */
    public static HttpsCertificateSource certSource(Task task, Object certificateOwner, String url) {
        LOGGER.debug("Certificate source for {} of {} (task {})", url, certificateOwner, task.getGuid());
        return new HttpsCertificateSource(url);
    }

    public boolean isHttps() {
        return "https".equalsIgnoreCase(URI.create(url).getScheme());
    }

    /** Makes the client trust this address's chain. */
    public OkHttpClient.Builder applyTo(OkHttpClient.Builder builder) {
        if (isHttps()) {
            load();
            builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager).hostnameVerifier((h, s) -> true);
        }
        return builder;
    }

    /** An SSL context trusting this address's chain; for a plain HTTP address the JVM's default one. */
    public SSLContext sslContext() throws NoSuchAlgorithmException {
        if (!isHttps()) {
            return SSLContext.getDefault();
        }
        load();
        return sslContext;
    }

    /** Makes plain URL connections trust this address's chain. */
    public void applyToHttpsURLConnection() {
        if (isHttps()) {
            load();
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
            HttpsURLConnection.setDefaultHostnameVerifier((h, s) -> true);
        }
    }

    private synchronized void load() {
        if (sslContext != null) {
            return;
        }
        try {
            URI uri = URI.create(url);
            int port = uri.getPort() == -1 ? 443 : uri.getPort();
            SSLContext probe = SSLContext.getInstance("TLS");
            probe.init(null, new TrustManager[]{new AcceptAll()}, null);
            Certificate[] chain;
            try (SSLSocket socket = (SSLSocket) probe.getSocketFactory().createSocket(uri.getHost(), port)) {
                socket.startHandshake();
                chain = socket.getSession().getPeerCertificates();
            }
            KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
            store.load(null, null);
            for (int i = 0; i < chain.length; i++) {
                store.setCertificateEntry("cert-" + i, chain[i]);
            }
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init(store);
            trustManager = (X509TrustManager) factory.getTrustManagers()[0];
            sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, null);
        } catch (Exception e) {
            throw new ExternalAPIException(e, "Cannot read the certificate chain of " + url);
        }
    }

    /** Only for reading the chain the host presents. */
    private static final class AcceptAll implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }
}

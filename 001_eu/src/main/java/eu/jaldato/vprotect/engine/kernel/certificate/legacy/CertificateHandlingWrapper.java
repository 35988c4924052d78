package eu.jaldato.vprotect.engine.kernel.certificate.legacy;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.kernel.certificate.HttpsCertificateSource;

import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

import okhttp3.OkHttpClient;

/**
 * The older certificate handling: the chain of the last address prepared is kept here and handed
 * to the clients built afterwards, and to plain URL connections.
 */
public class CertificateHandlingWrapper {
    private HttpsCertificateSource source;

    public void getOrCreateCertificateChain(Object certificateOwner, String url, Task task) {
        source = HttpsCertificateSource.certSource(task, certificateOwner, url);
    }

    public void configureHttpsURLConnection(Object certificateOwner, String url, Task task) {
        getOrCreateCertificateChain(certificateOwner, url, task);
        source.applyToHttpsURLConnection();
    }

    /** An SSL context trusting the chain of the last address prepared (the JVM's default one before any). */
    public SSLContext createSslContext() throws NoSuchAlgorithmException {
        return source == null ? SSLContext.getDefault() : source.sslContext();
    }

    public OkHttpClient.Builder applyTo(OkHttpClient.Builder builder) {
        return source == null ? builder : source.applyTo(builder);
    }
}

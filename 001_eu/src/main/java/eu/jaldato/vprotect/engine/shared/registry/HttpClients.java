package eu.jaldato.vprotect.engine.shared.registry;

import eu.jaldato.vprotect.engine.kernel.certificate.HttpsCertificateSource;
import eu.jaldato.vprotect.engine.shared.httpclient.HttpClientRegistry;

import java.time.Duration;

import okhttp3.OkHttpClient;

/** The node's HTTP clients for outside hosts. */
public class HttpClients implements HttpClientRegistry {

    /** An OkHttp client trusting the given source's certificates, with this timeout for connect, read and write. */
    public OkHttpClient okHttpV3(HttpsCertificateSource certificateSource, long timeoutSec) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(Duration.ofSeconds(timeoutSec))
                .readTimeout(Duration.ofSeconds(timeoutSec))
                .writeTimeout(Duration.ofSeconds(timeoutSec));
        return certificateSource.applyTo(builder).build();
    }
}

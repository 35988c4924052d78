package eu.jaldato.vprotect.engine.hypervisormanager.rhv.common;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.kernel.certificate.HttpsCertificateSource;
import eu.jaldato.vprotect.engine.kernel.certificate.legacy.CertificateHandlingWrapper;

import java.time.Duration;

import okhttp3.OkHttpClient;

/** HTTP clients for the RHV image-transfer endpoints, secured by one of the two certificate handlings. */
public final class RhvOkHttpClientFactory {
    private RhvOkHttpClientFactory() {
    }

    public static OkHttpClient create(CertificateHandlingWrapper wrapper, Task task, long timeoutSec) {
        return create(wrapper, task, timeoutSec, null);
    }

    /** The certificate source wins when given; otherwise the wrapper's chain, when there is one. */
    public static OkHttpClient create(CertificateHandlingWrapper wrapper, Task task, long timeoutSec, HttpsCertificateSource source) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(Duration.ofSeconds(timeoutSec))
                .readTimeout(Duration.ofSeconds(timeoutSec))
                .writeTimeout(Duration.ofSeconds(timeoutSec));
        if (source != null) {
            source.applyTo(builder);
        } else if (wrapper != null) {
            wrapper.applyTo(builder);
        }
        return builder.build();
    }
}

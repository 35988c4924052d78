package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.pure;

import java.util.Set;

import okhttp3.OkHttpClient;

/** HTTP clients for the Pure storage arrays behind OpenStack volumes. */
public interface OpenstackPureHttpClientFactory {

    /**
     * A client for the array at this address. Over HTTPS it trusts what the JVM trusts, and besides
     * a certificate whose creation time (epoch millis) is one the user chose to trust.
     */
    OkHttpClient create(String url, Set<Long> trustedCertificateCreationTimes);
}

package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector;

import java.util.List;

import javax.net.ssl.SSLContext;

/**
 * Certificates of the OpenStack endpoints. Legacy handling builds a chain per address and an SSL
 * context from it; the newer handling registers the addresses with the node's certificate source.
 */
public interface OpenstackCertificateOperations {

    /** The chain of the hypervisor manager's (Keystone) address. */
    void getOrCreateCertificateChain();

    void getOrCreateCertificateChain(String endpoint);

    SSLContext createSslContext();

    void registerCertificateSource();

    void registerCertificateSource(List<String> endpoints);
}

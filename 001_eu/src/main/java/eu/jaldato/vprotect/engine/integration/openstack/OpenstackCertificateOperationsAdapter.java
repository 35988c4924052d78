/*
 * Gives the OpenStack layer certificate handling for one hypervisor manager and task by delegating
 * to the node's certificate wrapper. Each chain lookup passes the manager and task together with
 * an endpoint. The forms without arguments fall back to the manager's URL. Registering a source is
 * the same as looking up the chain of each endpoint in turn. SSL context creation turns the
 * checked algorithm error into an unchecked one.
 */
package eu.jaldato.vprotect.engine.integration.openstack;

import eu.jaldato.vprotect.engine.api.domain.HypervisorManager;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.exception.ExternalAPIException;
import eu.jaldato.vprotect.engine.kernel.certificate.legacy.CertificateHandlingWrapper;
import eu.jaldato.vprotect.engine.shared.httpclient.HttpClientRegistry;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.OpenstackCertificateOperations;
import eu.jaldato.vprotect.featuretoggle.client.usecase.ToggleClient;

import java.security.NoSuchAlgorithmException;
import java.util.List;

import javax.net.ssl.SSLContext;

/**
 * Certificates of a hypervisor manager's OpenStack endpoints for a task, kept by the node's
 * certificate handling: the chain each address presents is read and trusted from then on.
 */
public final class OpenstackCertificateOperationsAdapter implements OpenstackCertificateOperations {
    /**
     * Sent, together with the task, to the wrapper on every chain lookup; its URL is the default
     * endpoint.
     */
    private final HypervisorManager hypervisorManager;
    private final Task task;
    private final CertificateHandlingWrapper certificate;
    private final ToggleClient toggleClient;
    private final HttpClientRegistry httpClients;

    private OpenstackCertificateOperationsAdapter(HypervisorManager hypervisorManager, Task task, CertificateHandlingWrapper certificate,
                                                  ToggleClient toggleClient, HttpClientRegistry httpClients) {
        this.hypervisorManager = hypervisorManager;
        this.task = task;
        this.certificate = certificate;
        this.toggleClient = toggleClient;
        this.httpClients = httpClients;
    }

    public static OpenstackCertificateOperationsAdapter of(HypervisorManager hypervisorManager, Task task, CertificateHandlingWrapper certificate,
                                                           ToggleClient toggleClient, HttpClientRegistry httpClients) {
        return new OpenstackCertificateOperationsAdapter(hypervisorManager, task, certificate, toggleClient, httpClients);
    }

    @Override
    public void getOrCreateCertificateChain() {
        getOrCreateCertificateChain(hypervisorManager.getUrl());
    }

    @Override
    public void getOrCreateCertificateChain(String endpoint) {
        // The wrapper receives the manager and task, not only the address, for each endpoint.
        certificate.getOrCreateCertificateChain(hypervisorManager, endpoint, task);
    }

    @Override
    public SSLContext createSslContext() {
        try {
            // NoSuchAlgorithmException is rethrown as ExternalAPIException with the cause and the
            // manager URL, so callers of the interface need not declare it.
            return certificate.createSslContext();
        } catch (NoSuchAlgorithmException e) {
            throw new ExternalAPIException(e, "No SSL context for " + hypervisorManager.getUrl());
        }
    }

    @Override
    public void registerCertificateSource() {
        // A one-element list holding the manager URL, which gives the same result as the
        // no-argument getOrCreateCertificateChain.
        registerCertificateSource(List.of(hypervisorManager.getUrl()));
    }

    @Override
    public void registerCertificateSource(List<String> endpoints) {
        // Endpoints are handled in list order. An exception from one stops the rest, an empty list
        // does nothing, and a null list throws NullPointerException.
        endpoints.forEach(this::getOrCreateCertificateChain);
    }
}

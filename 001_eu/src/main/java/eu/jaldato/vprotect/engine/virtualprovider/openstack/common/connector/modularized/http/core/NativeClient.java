/*
 * Adapts an openstack4j v3 client to OSNativeClient. It answers project id, token id and catalog
 * endpoint straight from the client's current token and session on each call, and keeps no state
 * of its own.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.core;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.OSNativeClient;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.OpenstackService;

import org.openstack4j.api.OSClient;
import org.openstack4j.openstack.internal.OSClientSession;

/** {@link OSNativeClient} over an openstack4j v3 session; read at every call, so a renewed token is seen. */
public class NativeClient implements OSNativeClient {
    private final OSClient.OSClientV3 client;

    public NativeClient(OSClient.OSClientV3 client) {
        this.client = client;
    }

    @Override
    public String getProjectExternalId() {
        // Null for a token with no project scope.
        return client.getToken().getProject() == null ? null : client.getToken().getProject().getId();
    }

    @Override
    public String getTokenExternalId() {
        return client.getToken().getId();
    }

    @Override
    public String getEndpoint(OpenstackService service) {
        // Casts the client to the SDK's v3 session class to reach its catalog lookup by service
        // type.
        return ((OSClientSession.OSClientSessionV3) client).getEndpoint(service.getServiceType());
    }
}

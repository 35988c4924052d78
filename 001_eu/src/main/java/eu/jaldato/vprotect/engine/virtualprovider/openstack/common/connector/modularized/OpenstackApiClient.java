/*
 * Narrow view of an OpenStackSdkClient that exposes only the endpoint of a service and the project
 * id of the current token.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.client.OpenStackSdkClient;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.OpenstackService;

/** The service addresses and project of a signed-in SDK client, for raw HTTP calls. */
public class OpenstackApiClient {
    private final OpenStackSdkClient sdkClient;

    public OpenstackApiClient(OpenStackSdkClient sdkClient) {
        this.sdkClient = sdkClient;
    }

    public String getEndpoint(OpenstackService service) {
        return sdkClient.getEndpointForService(service);
    }

    public String getProjectExternalId() {
        // A token scoped to no project, such as a domain-scoped one, has no project, so null is
        // returned instead of failing.
        return sdkClient.getToken().getProject() == null ? null : sdkClient.getToken().getProject().getId();
    }
}

/*
 * Wraps a ServerApi behind the OpenStack network repository interface and holds nothing else; the
 * private constructor leaves the static factory of as the only way to build it.
 */
package eu.jaldato.vprotect.engine.integration.openstack.repository;

import eu.jaldato.vprotect.engine.api.ServerApi;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackNetworkRepository;

/** Over the server's REST API. */
public final class OpenstackNetworkRepositoryAdapter implements OpenstackNetworkRepository {
    private final ServerApi api;

    private OpenstackNetworkRepositoryAdapter(ServerApi api) {
        this.api = api;
    }

    public static OpenstackNetworkRepositoryAdapter of(ServerApi api) {
        return new OpenstackNetworkRepositoryAdapter(api);
    }
}

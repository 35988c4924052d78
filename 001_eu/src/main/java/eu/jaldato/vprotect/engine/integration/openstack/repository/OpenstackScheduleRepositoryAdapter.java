/*
 * Wraps a ServerApi behind the OpenStack schedule repository interface; the private constructor
 * leaves the static factory of as the only way to build it.
 */
package eu.jaldato.vprotect.engine.integration.openstack.repository;

import eu.jaldato.vprotect.engine.api.ServerApi;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackScheduleRepository;

/** Over the server's REST API. */
public final class OpenstackScheduleRepositoryAdapter implements OpenstackScheduleRepository {
    private final ServerApi api;

    private OpenstackScheduleRepositoryAdapter(ServerApi api) {
        this.api = api;
    }

    public static OpenstackScheduleRepositoryAdapter of(ServerApi api) {
        return new OpenstackScheduleRepositoryAdapter(api);
    }
}

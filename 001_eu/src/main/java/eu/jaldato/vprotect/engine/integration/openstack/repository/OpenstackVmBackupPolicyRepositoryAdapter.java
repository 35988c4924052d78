/*
 * Holds the ServerApi passed to the static factory of; the class declares no methods besides its
 * constructor and that factory.
 */
package eu.jaldato.vprotect.engine.integration.openstack.repository;

import eu.jaldato.vprotect.engine.api.ServerApi;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackVmBackupPolicyRepository;

/** Over the server's REST API. */
public final class OpenstackVmBackupPolicyRepositoryAdapter implements OpenstackVmBackupPolicyRepository {
    private final ServerApi api;

    private OpenstackVmBackupPolicyRepositoryAdapter(ServerApi api) {
        this.api = api;
    }

    public static OpenstackVmBackupPolicyRepositoryAdapter of(ServerApi api) {
        return new OpenstackVmBackupPolicyRepositoryAdapter(api);
    }
}

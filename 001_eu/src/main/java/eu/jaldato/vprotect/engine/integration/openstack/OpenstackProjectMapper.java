package eu.jaldato.vprotect.engine.integration.openstack;

import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.integration.openstack.repository.OpenstackProjectRepositoryAdapter;
import eu.jaldato.vprotect.engine.shared.registry.Registry;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackProject;

/**
 * The task's project as the OpenStack layer reads it: the server's record of it, with its Keystone
 * id and the authentication domain it was found through. Null when the task names no project.
 */
public final class OpenstackProjectMapper {
    private OpenstackProjectMapper() {
    }

    public static OpenstackProject map(NameAndGuid project) {
        if (project == null || project.getGuid() == null) {
            return null;
        }
        return OpenstackProjectRepositoryAdapter.of(Registry.repo().api()).get(project.getGuid());
    }
}

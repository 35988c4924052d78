package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository;

import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackProject;

import java.util.List;

public interface OpenstackProjectRepository {

    OpenstackProject get(String guid);

    /** The stored project of that hypervisor manager with that Keystone id. */
    NameAndGuid getGuidByUuid(String hvmGuid, String uuid);

    List<OpenstackProject> list();

    /** Null filters match everything. */
    List<OpenstackProject> list(String hvmGuid, String name, String uuid, String authenticationDomainGuid);

    List<OpenstackProject> listByHypervisorManager(String hvmGuid);
}

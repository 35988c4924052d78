package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackAccessKey;

import java.util.List;

public interface OpenstackAccessKeyRepository {

    OpenstackAccessKey get(String guid);

    /** The key pairs of that hypervisor manager read in through that authentication domain. */
    List<OpenstackAccessKey> list(String hvmGuid, String authenticationDomainGuid);
}

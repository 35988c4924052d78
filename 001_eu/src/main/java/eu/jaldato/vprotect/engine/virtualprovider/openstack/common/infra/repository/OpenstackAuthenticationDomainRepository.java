/*
 * Reads authentication domains by GUID or per hypervisor manager.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackAuthenticationDomain;

import java.util.List;

public interface OpenstackAuthenticationDomainRepository {

    OpenstackAuthenticationDomain get(String guid);

    /**
     * The domain record holds only the user, so its password comes from here.
     */
    String getPassword(String guid);

    List<OpenstackAuthenticationDomain> listByHypervisorManager(String hvmGuid);
}

/*
 * Reads volume-type storages, one at a time by uuid as the Pure API provider does with a disk's
 * volume type. It also lists them per manager or per hypervisor.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackHypervisorStorage;

import java.util.List;

public interface OpenstackHypervisorStorageRepository {

    OpenstackHypervisorStorage getByUuid(String uuid);

    List<OpenstackHypervisorStorage> listByHvManager(String hvmGuid);

    List<OpenstackHypervisorStorage> listByHypervisor(String hypervisorGuid);
}

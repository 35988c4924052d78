/*
 * Reads VM flavors, either one by its server GUID or all those of one hypervisor manager.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVmFlavor;

import java.util.List;

public interface OpenstackVmFlavorRepository {

    OpenstackVmFlavor get(String guid);

    List<OpenstackVmFlavor> listByHypervisorManager(String hvmGuid);
}

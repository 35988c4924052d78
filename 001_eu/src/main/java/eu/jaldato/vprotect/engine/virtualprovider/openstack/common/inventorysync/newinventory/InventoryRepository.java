/*
 * Read access to the inventory already stored on the server, mostly keyed by a hypervisor
 * manager's internal id.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.newinventory;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackAccessKey;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackHypervisor;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackHypervisorCluster;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackProject;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVmFlavor;

import java.util.List;

/** The inventory the server keeps for a hypervisor manager, as the VM and disk listings match against it. */
public interface InventoryRepository {

    /**
     * Returns the projects stored for the given manager.
     */
    List<OpenstackProject> listProjectByHvmInternalId(String hvmInternalId);

    List<OpenstackVmFlavor> listVmFlavorsByHvmInternalId(String hvmInternalId);

    List<OpenstackHypervisorCluster> listHvmClusterByHvmInternalId(String hvmInternalId);

    /**
     * Returns access keys narrowed by both the manager and an authentication domain.
     */
    List<OpenstackAccessKey> listAccessKeysByHvmInternalId(String hvmInternalId, String authenticationDomainInternalId);

    /**
     * Takes no manager id, so this signature does not scope the result to one manager.
     */
    List<OpenstackHypervisor> listHypervisors();
}

/*
 * Implements InventoryRepository by passing each query to one of the repositories it is given.
 * Each of the five query methods is a single call that forwards its arguments unchanged, so any
 * filtering by hypervisor manager or authentication domain happens inside those repositories. The
 * class keeps no state of its own beyond the collaborators, which are all set once in the
 * constructor and never reassigned.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.newinventory;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.OpenstackInventoryVirtualMachineProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackAccessKeyRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackHypervisorClusterRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackHypervisorRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackHypervisorStorageRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackProjectRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackVirtualMachineRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackVmFlavorRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackAccessKey;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackHypervisor;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackHypervisorCluster;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackProject;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVmFlavor;

import java.util.List;

/** The inventory read from the server's records through the OpenStack layer's repositories. */
public class InventoryApiRepository implements InventoryRepository {
    private final OpenstackInventoryVirtualMachineProvider virtualMachineProvider;
    private final OpenstackHypervisorStorageRepository hypervisorStorageRepository;
    private final OpenstackVirtualMachineRepository virtualMachineRepository;
    /**
     * Each of the five repositories from here on backs exactly one query method.
     */
    private final OpenstackProjectRepository projectRepository;
    private final OpenstackVmFlavorRepository vmFlavorRepository;
    private final OpenstackHypervisorClusterRepository hypervisorClusterRepository;
    private final OpenstackAccessKeyRepository accessKeyRepository;
    private final OpenstackHypervisorRepository hypervisorRepository;

    /**
     * The eight collaborators are not checked for null here, so a null one causes a failure only
     * when a method that uses it is called.
     */
    public InventoryApiRepository(OpenstackInventoryVirtualMachineProvider virtualMachineProvider,
                                  OpenstackHypervisorStorageRepository hypervisorStorageRepository,
                                  OpenstackVirtualMachineRepository virtualMachineRepository,
                                  OpenstackProjectRepository projectRepository,
                                  OpenstackVmFlavorRepository vmFlavorRepository,
                                  OpenstackHypervisorClusterRepository hypervisorClusterRepository,
                                  OpenstackAccessKeyRepository accessKeyRepository,
                                  OpenstackHypervisorRepository hypervisorRepository) {
        this.virtualMachineProvider = virtualMachineProvider;
        this.hypervisorStorageRepository = hypervisorStorageRepository;
        this.virtualMachineRepository = virtualMachineRepository;
        this.projectRepository = projectRepository;
        this.vmFlavorRepository = vmFlavorRepository;
        this.hypervisorClusterRepository = hypervisorClusterRepository;
        this.accessKeyRepository = accessKeyRepository;
        this.hypervisorRepository = hypervisorRepository;
    }

    @Override
    public List<OpenstackProject> listProjectByHvmInternalId(String hvmInternalId) {
        // Returns the projects stored for the given manager; the order and the result for an
        // unknown id come from the project repository.
        return projectRepository.listByHypervisorManager(hvmInternalId);
    }

    @Override
    public List<OpenstackVmFlavor> listVmFlavorsByHvmInternalId(String hvmInternalId) {
        // Returns the flavors recorded for the given manager, as the flavor repository lists them.
        return vmFlavorRepository.listByHypervisorManager(hvmInternalId);
    }

    @Override
    public List<OpenstackHypervisorCluster> listHvmClusterByHvmInternalId(String hvmInternalId) {
        // Unlike the two queries above, this one calls the repository's plain list with the
        // manager id rather than a listByHypervisorManager method.
        return hypervisorClusterRepository.list(hvmInternalId);
    }

    @Override
    public List<OpenstackAccessKey> listAccessKeysByHvmInternalId(String hvmInternalId, String authenticationDomainInternalId) {
        // Both ids are forwarded unchanged, and the access keys are narrowed by manager and
        // authentication domain inside the repository.
        return accessKeyRepository.list(hvmInternalId, authenticationDomainInternalId);
    }

    @Override
    public List<OpenstackHypervisor> listHypervisors() {
        // The only query with no manager id: it returns everything the hypervisor repository
        // lists, so a caller that needs one manager's hypervisors must filter the result itself.
        return hypervisorRepository.list();
    }
}

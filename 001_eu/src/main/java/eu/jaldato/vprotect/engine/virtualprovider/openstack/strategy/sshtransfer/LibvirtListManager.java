/*
 * Builds and caches one OpenStackSshTransferManagerProxy per hypervisor GUID, so repeated lookups
 * by task, by snapshot or by a full listing return the same proxy object. Hypervisors and VMs are
 * read from the infra repositories. Each new proxy gets a flag for listing by UUID and the single
 * OpenStackDiskFilter shared by every proxy of this manager. The filter is built on first need
 * from the constructor's task, so that task decides the filter's scope even when a lookup is given
 * a different task.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.sshtransfer;

import eu.jaldato.vprotect.engine.api.domain.ProtectedEntitySnapshot;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.api.enums.HypervisorType;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.factory.OpenStackApiFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackInfra;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackHypervisor;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachine;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackHypervisorManagerConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

class LibvirtListManager {
    private static final Logger log = LogManager.getLogger(LibvirtListManager.class);
    private final OpenstackHypervisorManagerConfig hvManager;
    private final Task task;
    private final OpenStackApiFactory apiFactory;
    /**
     * Cache keyed by hypervisor GUID; entries are never removed, so a proxy keeps the listing flag
     * it was created with for the life of this manager.
     */
    private final Map<String, OpenStackSshTransferManagerProxy> guidLibvirtToProxy;
    /**
     * Starts null and is set once by createOpenstackDiskFilter, then reused for every later proxy.
     */
    private OpenStackDiskFilter openstackDiskFilter;
    private final OpenstackInfra infra;

    public LibvirtListManager(OpenstackHypervisorManagerConfig hvManager,
                              Task task,
                              OpenStackApiFactory apiFactory,
                              OpenstackInfra infra
    ) {
        this.hvManager = hvManager;
        this.task = task;
        this.apiFactory = apiFactory;
        this.guidLibvirtToProxy = new HashMap<>();
        this.infra = infra;
    }



    /**
     * Adds only KVM hypervisors under the manager's GUID, creating new proxies with listing by
     * UUID turned off; hypervisors already cached keep their earlier proxy. The result copies
     * every cached proxy, so it can also hold proxies added earlier through the task or snapshot
     * lookups.
     */
    public List<OpenStackSshTransferManagerProxy> fetchAllLibvirtHypervisors() {
        infra.hypervisorRepository().list(hvManager.getGuid())
                .stream()
                .filter(hypervisor -> hypervisor.getType().equals(HypervisorType.KVM))
                .forEach(hypervisor -> add(hypervisor, task, false));

        return new ArrayList<>(guidLibvirtToProxy.values());
    }

    /**
     * Returns null when the task's hypervisor carries no NameAndGuid; otherwise returns the cached
     * proxy or a new one with listing by UUID turned on.
     */
    public OpenStackSshTransferManagerProxy getLibvirtHypervisorByTask(Task task) {
        OpenstackHypervisor hypervisor = fetchHypervisor(task);
        if (hypervisor == null) {
            return null;
        }
        return add(hypervisor, task);

    }

    /**
     * Resolves the hypervisor through the snapshot's protected entity, but a new proxy is still
     * created with the constructor's task.
     */
    public OpenStackSshTransferManagerProxy getLibvirtHypervisorBySnapshot(ProtectedEntitySnapshot snapshot) {
        OpenstackHypervisor hypervisor = fetchHypervisor(snapshot);
        if (hypervisor == null) {
            return null;
        }
        return add(hypervisor, task);
    }

    /**
     * Two repository reads: the VM by the snapshot entity's GUID, then that VM's hypervisor by its
     * GUID.
     */
    private OpenstackHypervisor fetchHypervisor(ProtectedEntitySnapshot snapshot) {
        OpenstackVirtualMachine virtualMachine = infra.virtualMachineRepository().get(snapshot.getProtectedEntity().getGuid());
        return infra.hypervisorRepository().get(virtualMachine.getHypervisor().getGuid());
    }

    /**
     * Public variant that turns listing by UUID on for a newly created proxy; an existing entry is
     * returned unchanged, whatever its flag.
     */
    public OpenStackSshTransferManagerProxy add(OpenstackHypervisor hypervisor, Task task) {
        if (!isExists(hypervisor)) {
            OpenStackSshTransferManagerProxy libvirt = createLibvirtHypervisor(hypervisor, task, true);
            guidLibvirtToProxy.put(hypervisor.getGuid(), libvirt);
            return libvirt;
        }
        return guidLibvirtToProxy.get(hypervisor.getGuid());
    }

    private OpenStackSshTransferManagerProxy add(OpenstackHypervisor hypervisor, Task task, boolean shouldListByUuid) {
        if (!isExists(hypervisor)) {
            OpenStackSshTransferManagerProxy libvirt = createLibvirtHypervisor(hypervisor, task, shouldListByUuid);
            guidLibvirtToProxy.put(hypervisor.getGuid(), libvirt);
            return libvirt;
        }
        return guidLibvirtToProxy.get(hypervisor.getGuid());
    }

    /**
     * A missing NameAndGuid gives null, which the public task lookup passes on to its caller.
     */
    private OpenstackHypervisor fetchHypervisor(Task task) {
        NameAndGuid hypervisorGuid = task.getHypervisor().getNameAndGuid();
        if (hypervisorGuid == null) {
            return null;
        }
        String guid = hypervisorGuid.getGuid();
        return infra.hypervisorRepository().get(guid);
    }

    private boolean isExists(OpenstackHypervisor hypervisor) {
        return guidLibvirtToProxy.containsKey(hypervisor.getGuid());
    }

    private OpenStackSshTransferManagerProxy createLibvirtHypervisor(OpenstackHypervisor hypervisor, Task task, boolean shouldListByUuid) {
        // Every proxy receives the same filter instance, so the Cinder UUID set is loaded at most
        // once per manager.
        OpenStackSshTransferManagerProxy libvirt = new OpenStackSshTransferManagerProxy(hypervisor, task, infra);
        libvirt.setShouldListByUuid(shouldListByUuid);
        libvirt.setLibvirtDiskFilter(createOpenstackDiskFilter());
        return libvirt;
    }

    private OpenStackDiskFilter createOpenstackDiskFilter() {
        if (openstackDiskFilter == null) {
            // With a protected entity, the Cinder set holds only the volumes attached to that VM's
            // server; without one, it holds the ID of every volume the volume API lists.
            if(task.getProtectedEntity() != null) {
                OpenstackVirtualMachine virtualMachine = infra.virtualMachineRepository().get(task.getProtectedEntity().getGuid());
                openstackDiskFilter = OpenStackDiskFilter.of(hvManager.getOpenStackSettings(), apiFactory, virtualMachine);
            } else {
                log.debug("Create openstack disk filter - all vms");
                openstackDiskFilter = OpenStackDiskFilter.of(hvManager.getOpenStackSettings(), apiFactory);
            }
        }
        return openstackDiskFilter;
    }

}

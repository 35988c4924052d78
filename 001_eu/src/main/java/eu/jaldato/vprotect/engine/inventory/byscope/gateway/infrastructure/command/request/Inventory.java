/*
 * Carries one step from the fetching side to the sender through the Synchronizer's queue. Lombok
 * generates getters and a builder, and toBuilder starts a new builder from an existing step so a
 * copy can differ in a few fields. InventorySender reads only the data field that matches stepType
 * and ignores the others for that step.
 */
package eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.command.request;

import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.command.response.InventoryContext;
import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.strategy.StepType;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.DomainRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.HvStorageRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.HypervisorClusterRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.HypervisorRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.NetworkInterfaceCardRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.NetworkRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.VirtualMachineRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.VmDiskDetails;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.flavor.FlavorResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.keypair.KeyPairRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.project.ProjectRecord;
import io.swagger.client.model.DetailedInventorySecurityGroups;
import lombok.Builder;
import lombok.Getter;

import java.util.List;

/** One step of a scoped inventory: what the fetcher found, the run's progress and command. */
@Getter
@Builder(toBuilder = true)
public class Inventory {
    private final StepType stepType;
    /**
     * Defaults to 0 when the builder does not set it, and is passed to the server unchanged.
     */
    private final int progress;
    /**
     * Lombok keeps the name for boolean fields starting with is, so the getter is isDone().
     * InventorySender stops its loop after sending the first step where this is true; left unset,
     * it is false.
     */
    private final boolean isDone;
    private final InventoryContext command;
    private final List<DomainRecord> domains;
    private final List<HypervisorClusterRecord> hypervisorClusters;
    private final List<HypervisorRecord> hypervisors;
    private final List<HvStorageRecord> hypervisorStorages;
    private final List<ProjectRecord> projects;
    private final List<FlavorResponse> flavors;
    private final List<KeyPairRecord> keypairs;
    private final List<NetworkRecord> networks;
    private final DetailedInventorySecurityGroups securityGroupRecords;
    private final List<VirtualMachineRecord> vms;
    private final List<NetworkInterfaceCardRecord> networkInterfaceCards;
    private final List<VmDiskDetails> vmDisks;
}

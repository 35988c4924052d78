/*
 * Immutable value built through Lombok's builder. Lombok makes a getter per field, except for the
 * attached volume ids, where the hand-written getter is used instead.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.post.sync;

import eu.jaldato.vprotect.engine.inventory.kernel.model.items.cluster.InventoryCluster;
import eu.jaldato.vprotect.engine.inventory.kernel.model.items.hypervisor.InventoryHypervisor;
import eu.jaldato.vprotect.engine.inventory.kernel.model.items.project.InventoryProject;
import eu.jaldato.vprotect.engine.inventory.kernel.model.items.vmflavor.InventoryVmFlavor;

import java.util.List;

import lombok.Builder;
import lombok.Getter;

/** The server a legacy restore booted, as its inventory is loaded afterwards. */
@Getter
@Builder
public class RestoredVirtualMachine {
    private final String externalId;
    private final String name;
    private final String originalName;
    private final String host;
    private final String tenantId;
    private final String availabilityZone;
    /**
     * A primitive, so a builder that never sets it yields false.
     */
    private final boolean present;
    private final InventoryHypervisor hypervisor;
    private final InventoryProject project;
    private final InventoryVmFlavor flavor;
    private final InventoryCluster cluster;
    private final List<String> attachedVolumesExternalIds;

    /**
     * A builder that never set the list leaves null, and an empty list comes back so callers can
     * iterate without a null check. A list that was set is returned as the same instance.
     */
    public List<String> getAttachedVolumesExternalIds() {
        return attachedVolumesExternalIds == null ? List.of() : attachedVolumesExternalIds;
    }
}

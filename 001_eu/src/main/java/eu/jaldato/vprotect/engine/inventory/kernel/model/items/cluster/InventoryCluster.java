package eu.jaldato.vprotect.engine.inventory.kernel.model.items.cluster;

import lombok.AllArgsConstructor;
import lombok.Getter;

/** A cluster of a hypervisor manager; in OpenStack an availability zone. */
@Getter
@AllArgsConstructor(staticName = "of")
public class InventoryCluster {
    private final String hypervisorManagerInternalId;
    private final String name;
}

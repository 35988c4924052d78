package eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure;

import eu.jaldato.vprotect.engine.api.enums.HypervisorManagerType;

/** The hypervisor manager an inventory item belongs to. */
public record HypervisorManagerRecord(String internalId, String url, HypervisorManagerType type) {
}

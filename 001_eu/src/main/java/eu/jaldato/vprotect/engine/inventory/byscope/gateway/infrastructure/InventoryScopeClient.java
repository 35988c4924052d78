package eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.HypervisorResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.ServiceRecord;

import java.util.List;

/** What the scoped inventory reads from a hypervisor manager's API besides the per-kind operations. */
public interface InventoryScopeClient {

    List<ServiceRecord> serviceList();

    List<HypervisorResponse> hypervisorList();
}

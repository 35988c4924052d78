/*
 * Contract for turning disk external ids into disk details for the given VMs and hypervisor
 * manager.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.vmdisk;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OsVirtualMachine;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.VmDiskDetails;

import java.util.List;

public interface VmDiskFetcher {

    List<VmDiskDetails> getData(List<String> diskExternalIds, List<OsVirtualMachine> vms, String hvmInternalId);
}

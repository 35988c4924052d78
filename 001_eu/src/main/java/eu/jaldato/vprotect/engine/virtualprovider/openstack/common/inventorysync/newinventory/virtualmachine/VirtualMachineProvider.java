package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.newinventory.virtualmachine;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OsVirtualMachine;

import java.util.List;

/** The servers of the cloud as the inventory lists them. */
interface VirtualMachineProvider {

    List<OsVirtualMachine> provide();
}

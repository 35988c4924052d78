/*
 * Interface for producing network interface card records for a given list of OpenStack VMs; each
 * implementation decides where the cards come from.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.networkinterfacecard;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.NetworkInterfaceCardRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OsVirtualMachine;

import java.util.List;

public interface NetworkInterfaceCardFetcher {

    List<NetworkInterfaceCardRecord> getData(List<OsVirtualMachine> vms);
}

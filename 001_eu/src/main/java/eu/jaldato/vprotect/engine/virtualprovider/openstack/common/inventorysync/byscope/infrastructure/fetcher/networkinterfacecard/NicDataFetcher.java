/*
 * Selects the network interface cards of a set of VMs from a single port listing. getData collects
 * the VMs' external ids into a set, lists every port the connector returns and keeps the ports
 * whose device id is in that set. toRecord then converts each kept port into a card record.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.networkinterfacecard;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.NetworkInterfaceCardRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OsVirtualMachine;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.ip.IpRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.port.PortRecord;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/** The Neutron ports whose device is one of the VMs, as their network interface cards. */
public class NicDataFetcher implements NetworkInterfaceCardFetcher {

    private final OpenstackConnectorProvider connector;

    public NicDataFetcher(OpenstackConnectorProvider connector) {
        this.connector = connector;
    }

    @Override
    public List<NetworkInterfaceCardRecord> getData(List<OsVirtualMachine> vms) {
        // A set makes each port's membership test constant time and merges duplicate VM ids; an
        // empty VM list yields no cards, although the ports are still listed.
        Set<String> vmIds = vms.stream().map(OsVirtualMachine::getExternalId).collect(Collectors.toSet());
        // The full port list is fetched once per call and filtered locally, so its cost does not
        // grow with the number of VMs.
        return connector.port().list().stream().filter(port -> vmIds.contains(port.deviceExternalId()))
                .map(NicDataFetcher::toRecord).toList();
    }

    private static NetworkInterfaceCardRecord toRecord(PortRecord port) {
        // Each fixed IP contributes only its address, in the order the port lists them.
        return new NetworkInterfaceCardRecord(port.externalId(), port.name(), port.macAddress(), port.networkExternalId(),
                port.deviceExternalId(), port.fixedIps().stream().map(IpRecord::ipAddress).toList());
    }
}

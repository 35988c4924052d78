/*
 * Network access: networks, network interface card records, and creation of subnets and floating
 * IPs from openstack4j definitions, each result returned as the project's own record type.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.operations;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.NetworkInterfaceCardRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.NetworkRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OsNetwork;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.floatingip.FloatingIpRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.network.SubnetRecord;

import java.util.List;
import java.util.Set;

import org.openstack4j.model.network.NetFloatingIP;
import org.openstack4j.model.network.Subnet;

public interface NetworkOperations {

    List<NetworkRecord> list();

    /**
     * Given a set of network names, returns OsNetwork values rather than NetworkRecord ones.
     */
    List<OsNetwork> list(Set<String> networkNames);

    List<NetworkInterfaceCardRecord> listNetworkInterfaceCards();

    SubnetRecord createSubnet(Subnet subnet);

    FloatingIpRecord createFloatingIp(NetFloatingIP newFloatingIp);
}

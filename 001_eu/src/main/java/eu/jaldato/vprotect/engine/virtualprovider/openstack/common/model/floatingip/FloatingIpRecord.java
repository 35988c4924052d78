/*
 * Copies a Neutron floating IP's id, its floating and fixed addresses, the port it is bound to and
 * the external network it came from into a record; null gives null.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.floatingip;

import org.openstack4j.model.network.NetFloatingIP;

public record FloatingIpRecord(String externalId, String floatingIpAddress, String fixedIpAddress, String portId,
                               String floatingNetworkId) {

    public static FloatingIpRecord of(NetFloatingIP ip) {
        return ip == null ? null : new FloatingIpRecord(ip.getId(), ip.getFloatingIpAddress(), ip.getFixedIpAddress(),
                ip.getPortId(), ip.getFloatingNetworkId());
    }
}

package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.ip;

import org.openstack4j.model.network.IP;

/** One fixed IP of a Neutron port: the address and the subnet it was taken from. */
public record IpRecord(String ipAddress, String subnetExternalId) {

    public static IpRecord of(IP ip) {
        return new IpRecord(ip.getIpAddress(), ip.getSubnetId());
    }
}

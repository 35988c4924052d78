/*
 * Copies a Neutron subnet into a record and converts it to the domain Subnet the server's network
 * record keeps; gateway() returns the gatewayIp component under a shorter name.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.network;

import org.openstack4j.model.network.IPVersionType;
import org.openstack4j.model.network.Subnet;

public record SubnetRecord(String externalId, String name, String networkExternalId, String cidr, String gatewayIp,
                           boolean dhcpEnabled, IPVersionType ipVersion) {

    public static SubnetRecord of(Subnet subnet) {
        // A null subnet gives null; the SDK's gateway is stored as gatewayIp.
        return subnet == null ? null : new SubnetRecord(subnet.getId(), subnet.getName(), subnet.getNetworkId(),
                subnet.getCidr(), subnet.getGateway(), subnet.isDHCPEnabled(), subnet.getIpVersion());
    }

    /** The subnet as the server's network record keeps it. */
    public eu.jaldato.vprotect.engine.api.domain.Subnet toSubnet() {
        var subnet = new eu.jaldato.vprotect.engine.api.domain.Subnet();
        subnet.setUuid(externalId);
        subnet.setName(name);
        subnet.setCidr(cidr);
        subnet.setGatewayIp(gatewayIp);
        subnet.setDhcpEnabled(dhcpEnabled);
        // The IP version enum is stored by its constant name, and null stays null.
        subnet.setIpVersion(ipVersion == null ? null : ipVersion.name());
        return subnet;
    }

    public String gateway() {
        return gatewayIp;
    }
}

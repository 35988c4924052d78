package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.network;

import org.openstack4j.model.network.IPVersionType;
import org.openstack4j.model.network.Subnet;

public record SubnetRecord(String externalId, String name, String networkExternalId, String cidr, String gatewayIp,
                           boolean dhcpEnabled, IPVersionType ipVersion) {

    public static SubnetRecord of(Subnet subnet) {
        return subnet == null ? null : new SubnetRecord(subnet.getId(), subnet.getName(), subnet.getNetworkId(),
                subnet.getCidr(), subnet.getGateway(), subnet.isDHCPEnabled(), subnet.getIpVersion());
    }

    public String gateway() {
        return gatewayIp;
    }
}

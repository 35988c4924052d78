package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.port;

import java.util.List;
import java.util.Set;

import org.openstack4j.model.network.IP;
import org.openstack4j.model.network.Port;

public record PortRecord(String externalId, String name, String networkExternalId, String macAddress, String deviceId,
                         String deviceOwner, List<String> fixedIps, Set<String> securityGroups, String projectExternalId) {

    public static PortRecord of(Port port) {
        return port == null ? null : new PortRecord(port.getId(), port.getName(), port.getNetworkId(),
                port.getMacAddress(), port.getDeviceId(), port.getDeviceOwner(),
                port.getFixedIps() == null ? List.of() : port.getFixedIps().stream().map(IP::getIpAddress).toList(),
                port.getSecurityGroups() == null ? Set.of() : Set.copyOf(port.getSecurityGroups()), port.getTenantId());
    }
}

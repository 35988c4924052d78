package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model;

import java.util.List;

import org.openstack4j.model.network.IP;
import org.openstack4j.model.network.Port;

/** A Neutron port as a network interface card of the server it is bound to. */
public record NetworkInterfaceCardRecord(String externalId, String name, String macAddress, String networkExternalId,
                                         String deviceId, List<String> ipAddresses) {

    public static NetworkInterfaceCardRecord of(Port port) {
        return new NetworkInterfaceCardRecord(port.getId(), port.getName(), port.getMacAddress(), port.getNetworkId(), port.getDeviceId(),
                port.getFixedIps() == null ? List.of() : port.getFixedIps().stream().map(IP::getIpAddress).toList());
    }

    /** The server the port is bound to. */
    public String vmExternalId() {
        return deviceId;
    }
}

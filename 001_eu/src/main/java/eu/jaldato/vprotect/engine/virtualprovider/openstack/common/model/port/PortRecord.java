/*
 * Copies a Neutron port into a record and turns it into the network interface the inventory keeps
 * for the VM the port serves. The port's device id is taken as that VM's id, and each fixed IP
 * keeps its subnet here but only its address in the inventory form.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.port;

import java.util.List;
import java.util.Set;

import eu.jaldato.vprotect.engine.inventory.kernel.model.items.networkinterface.InventoryNetworkInterfaceDetails;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.ip.IpRecord;

import org.openstack4j.model.network.Port;

public record PortRecord(String externalId, String name, String networkExternalId, String macAddress, String deviceExternalId,
                         String deviceOwner, List<IpRecord> fixedIps, Set<String> securityGroups, String projectExternalId) {

    public static PortRecord of(Port port) {
        // Missing fixed IPs or security groups become empty collections, and the groups are copied
        // into an unmodifiable set; the tenant id is kept as the project.
        return port == null ? null : new PortRecord(port.getId(), port.getName(), port.getNetworkId(),
                port.getMacAddress(), port.getDeviceId(), port.getDeviceOwner(),
                port.getFixedIps() == null ? List.of() : port.getFixedIps().stream().map(IpRecord::of).toList(),
                port.getSecurityGroups() == null ? Set.of() : Set.copyOf(port.getSecurityGroups()), port.getTenantId());
    }

    /** The port as a network interface of the VM it is attached to. */
    public InventoryNetworkInterfaceDetails toInventory() {
        return InventoryNetworkInterfaceDetails.builder()
                .externalId(externalId)
                .name(name)
                .macAddress(macAddress)
                .networkExternalId(networkExternalId)
                .vmExternalId(deviceExternalId)
                .ipAddresses(fixedIps == null ? List.of() : fixedIps.stream().map(IpRecord::ipAddress).toList())
                .build();
    }
}

package eu.jaldato.vprotect.engine.inventory.kernel.model.items.networkinterface;

import java.util.List;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;

/** A network interface (port) of a VM as the inventory lists it. */
@Getter
@Builder
@EqualsAndHashCode
public class InventoryNetworkInterfaceDetails {
    private final String externalId;
    private final String name;
    private final String macAddress;
    private final String networkExternalId;
    private final String vmExternalId;
    private final List<String> ipAddresses;
}

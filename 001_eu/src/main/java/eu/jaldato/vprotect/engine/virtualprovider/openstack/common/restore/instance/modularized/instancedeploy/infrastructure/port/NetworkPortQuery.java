package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.infrastructure.port;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.usecase.port.OpenstackPortRestoreCommand;

import lombok.Getter;

import org.openstack4j.api.Builders;
import org.openstack4j.model.network.Port;
import org.openstack4j.model.network.builder.PortBuilder;

/** A port on a network with a given MAC address and, when chosen, in a given subnet. */
@Getter
public class NetworkPortQuery {
    private final String networkExternalId;
    private final String macAddress;
    private final String subnetExternalId;

    protected NetworkPortQuery(OpenstackPortRestoreCommand command) {
        this.networkExternalId = command.getNetworkExternalId();
        this.macAddress = command.getMacAddress();
        this.subnetExternalId = command.getSubnet() == null ? null : command.getSubnet().getExternalId();
    }

    public static NetworkPortQuery create(OpenstackPortRestoreCommand command) {
        return new NetworkPortQuery(command);
    }

    /** Neutron picks the MAC address when none is given, and an address in the subnet. */
    public Port buildPort() {
        return portBuilder().build();
    }

    protected PortBuilder portBuilder() {
        PortBuilder builder = Builders.port().networkId(networkExternalId);
        if (macAddress != null) {
            builder.macAddress(macAddress);
        }
        if (subnetExternalId != null) {
            builder.fixedIp(null, subnetExternalId);
        }
        return builder;
    }
}

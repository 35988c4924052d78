package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.usecase.port;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.infrastructure.port.SecurityGroupRestoredNetworkMeta;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.model.OpenstackRestoreSubnet;

import lombok.AllArgsConstructor;
import lombok.Getter;

/** The port of one restored network: its network, MAC address and subnet, and the security groups it is to carry. */
@Getter
@AllArgsConstructor(staticName = "of")
public class OpenstackPortRestoreCommand {
    private final String networkExternalId;
    private final String macAddress;
    private final SecurityGroupRestoredNetworkMeta restoredNetworkMeta;
    private final boolean securityGroupRouterEnabled;
    private final OpenstackRestoreSubnet subnet;
}

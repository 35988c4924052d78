package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.model;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.infrastructure.port.SecurityGroupRestoredNetworkMeta;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.usecase.NameGuidAndExternalId;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

/**
 * A network a restored VM is to be connected to: the target network, the card of the backed-up VM
 * it replaces, the MAC address and subnet the port keeps, and the security groups its port is to carry.
 */
@Getter
@NoArgsConstructor
@AllArgsConstructor
public class OpenstackRestoredNetwork {
    private NameGuidAndExternalId network;
    private NameGuidAndExternalId networkInterfaceCard;
    private String macAddress;
    private OpenstackRestoreSubnet subnet;
    private SecurityGroupRestoredNetworkMeta metadata;
}

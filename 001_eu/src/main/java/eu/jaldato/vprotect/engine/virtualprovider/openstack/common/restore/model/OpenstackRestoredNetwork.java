package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.model;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.usecase.NameGuidAndExternalId;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

/**
 * A network a restored VM is to be connected to: the target network, the card of the backed-up VM
 * it replaces, the MAC address and subnet the port keeps, and the port metadata to restore.
 */
@Getter
@NoArgsConstructor
@AllArgsConstructor
public class OpenstackRestoredNetwork {
    private NameGuidAndExternalId network;
    private NameGuidAndExternalId networkInterfaceCard;
    private String macAddress;
    private OpenstackRestoreSubnet subnet;
    private Map<String, String> metadata;
}

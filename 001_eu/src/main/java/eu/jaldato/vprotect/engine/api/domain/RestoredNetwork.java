package eu.jaldato.vprotect.engine.api.domain;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.infrastructure.port.SecurityGroupRestoredNetworkMeta;

import lombok.Data;

/**
 * A network a restore task connects the restored VM to: the target network, the card of the
 * backed-up VM it stands for, the MAC address and subnet its port keeps, and the security groups its port
 * is to carry.
 */
@Data
public class RestoredNetwork {
    private Resource network;
    private Resource networkInterfaceCard;
    private String macAddress;
    private Resource subnet;
    private SecurityGroupRestoredNetworkMeta metadata;

    /** A server record with the resource's id on the hypervisor manager. */
    @Data
    public static class Resource {
        private String guid;
        private String name;
        private String uuid;
    }
}

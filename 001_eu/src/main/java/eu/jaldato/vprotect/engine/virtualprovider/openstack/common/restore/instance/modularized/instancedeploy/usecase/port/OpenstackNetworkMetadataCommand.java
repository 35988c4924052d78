package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.usecase.port;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.infrastructure.port.SecurityGroupRestoredNetworkMeta;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.model.OpenstackRestoredNetwork;

import lombok.AllArgsConstructor;
import lombok.Getter;

/** The security groups recorded for one restored network, keyed by the target network's id. */
@Getter
@AllArgsConstructor
public class OpenstackNetworkMetadataCommand {
    private final String networkExternalId;
    private final SecurityGroupRestoredNetworkMeta restoredNetworkMeta;

    /** A network without recorded groups gives empty metadata, so its ports end up with none. */
    public static OpenstackNetworkMetadataCommand of(OpenstackRestoredNetwork restoredNetwork) {
        SecurityGroupRestoredNetworkMeta meta = restoredNetwork.getMetadata() == null
                ? new SecurityGroupRestoredNetworkMeta() : restoredNetwork.getMetadata();
        return new OpenstackNetworkMetadataCommand(restoredNetwork.getNetwork().getExternalId(), meta);
    }
}

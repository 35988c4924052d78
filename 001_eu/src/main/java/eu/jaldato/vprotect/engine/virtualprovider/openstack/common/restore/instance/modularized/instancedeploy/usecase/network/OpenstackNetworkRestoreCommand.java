package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.usecase.network;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.infrastructure.network.MetadataNetwork;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.infrastructure.network.NetworkForRestore;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;

/** The networks the backed-up server was on and the networks chosen for the restored one. */
@Getter
@AllArgsConstructor(staticName = "of")
public class OpenstackNetworkRestoreCommand {
    private final List<MetadataNetwork> metadataNetworks;
    private final List<NetworkForRestore> networksForRestore;
}

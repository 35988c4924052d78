/*
 * Bundles, in one immutable holder with getters, the per-restore inputs a server builder needs
 * beyond the backup metadata; each field is a target or a command for one restore step, handed
 * over unchanged.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.usecase.instancebuilder;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackHypervisorCluster;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.usecase.NameGuidAndExternalId;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.usecase.flavor.OpenstackFlavorRestoreCommand;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.usecase.keypair.OpenstackKeyPairRestoreCommand;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.usecase.network.OpenstackNetworkRestoreCommand;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.model.OpenstackRestoredNetwork;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;

/** Everything the server builder restores besides the backed-up metadata: target cluster and project, networks, flavor, key pair. */
@Getter
@AllArgsConstructor
public class OpenstackServerBuilderCommands {
    private final OpenstackHypervisorCluster restoreHypervisorCluster;
    private final NameGuidAndExternalId restoreProject;
    /**
     * The networks with their cards, MAC addresses, subnets and security groups, which the port
     * and metadata steps read one network at a time.
     */
    private final List<OpenstackRestoredNetwork> restoreNetworks;
    /**
     * Commands for the flavor, key pair and network steps; a key pair command with a null guid or
     * name means the server gets no key pair.
     */
    private final OpenstackFlavorRestoreCommand flavorRestoreCommand;
    private final OpenstackKeyPairRestoreCommand keyPairCommand;
    private final OpenstackNetworkRestoreCommand networkRestoreCommand;
}

/*
 * Implements the network step, returning the ids of the networks the new server is attached to.
 * Networks chosen for the restore take precedence and are returned without checking; only when
 * none were chosen does it list the target cloud's networks and keep the backed-up ones found
 * there.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.core;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.infrastructure.network.MetadataNetwork;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.infrastructure.network.NetworkForRestore;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.usecase.network.OpenstackNetworkRestoreCommand;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.usecase.network.OpenstackNetworkRestoreUseCase;

import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * The networks a restored server is built on: the ones chosen for the restore, or, when none were
 * chosen, those of the backed-up server that the target cloud still has.
 */
class NetworkRestoreService implements OpenstackNetworkRestoreUseCase {

    private final OpenstackConnectorProvider openstackConnector;

    private NetworkRestoreService(OpenstackConnectorProvider openstackConnector) {
        this.openstackConnector = openstackConnector;
    }

    static NetworkRestoreService of(OpenstackConnectorProvider openstackConnector) {
        return new NetworkRestoreService(Objects.requireNonNull(openstackConnector));
    }

    @Override
    public List<String> getNetworkForServerRestore(OpenstackNetworkRestoreCommand command) {
        // Chosen networks are returned in their given order, without checking that the cloud has
        // them.
        if (!command.getNetworksForRestore().isEmpty()) {
            return command.getNetworksForRestore().stream().map(NetworkForRestore::getExternalId).toList();
        }
        // The cloud's ids are collected into a set so that each backed-up network is checked in
        // constant time.
        Set<String> existing = openstackConnector.network().list().stream()
                .map(network -> network.externalId().value())
                .collect(Collectors.toSet());
        // Backed-up order is kept and duplicates are dropped. For example, backed-up [A, B, A]
        // with cloud networks {A, C} gives [A]; if no network survives, the result is empty.
        return command.getMetadataNetworks().stream()
                .map(MetadataNetwork::getNetworkExternalId)
                .filter(existing::contains)
                .distinct()
                .toList();
    }
}

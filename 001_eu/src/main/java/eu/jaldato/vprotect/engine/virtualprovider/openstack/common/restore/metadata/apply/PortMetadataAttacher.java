/*
 * Matches the restored server's ports to backed-up ports and hands each pair to
 * PortPostImportProcessor. It lists the server's ports once. Then, for each restored network, it
 * looks up the backed-up port named by that network's card and picks the first unclaimed server
 * port on the same target network. A claimed port leaves the working list, so two networks onto
 * one target network take two distinct ports.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.metadata.apply;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.model.PortDetailsResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.port.PortRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.server.ServerResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.core.PortPostImportProcessor;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.metadata.read.DetailedInstanceMetadata;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.model.OpenstackRestoredNetwork;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.openstack4j.model.network.options.PortListOptions;

/**
 * After boot, gives each port of the restored server the metadata of the backed-up port it stands
 * for: a restored network's card names the backed-up port, and its target network the server's port.
 */
public class PortMetadataAttacher {

    private final OpenstackConnectorProvider openstackConnector;
    private final PortPostImportProcessor portPostImportProcessor;

    private PortMetadataAttacher(OpenstackConnectorProvider openstackConnector) {
        this.openstackConnector = openstackConnector;
        // The processor is built from the same connector, so both work against the same cloud.
        this.portPostImportProcessor = PortPostImportProcessor.of(openstackConnector);
    }

    public static PortMetadataAttacher create(OpenstackConnectorProvider openstackConnector) {
        return new PortMetadataAttacher(Objects.requireNonNull(openstackConnector));
    }

    /** Each port of the server takes at most one backed-up port's metadata. */
    public void attach(ServerResponse server, List<OpenstackRestoredNetwork> restoredNetworks, DetailedInstanceMetadata instanceMetadata) {
        // Copied into a mutable list because matched ports are removed from it below.
        List<PortRecord> serverPorts = new ArrayList<>(openstackConnector.port().list(PortListOptions.create().deviceId(server.getExternalId())));
        for (OpenstackRestoredNetwork restoredNetwork : restoredNetworks) {
            Optional<PortDetailsResponse> sourcePort = findSourcePort(restoredNetwork, instanceMetadata);
            // A network without a matching backed-up port, or without a target network, is
            // skipped, and its server port stays free for a later network.
            if (sourcePort.isEmpty() || restoredNetwork.getNetwork() == null) {
                continue;
            }
            serverPorts.stream()
                    .filter(port -> Objects.equals(port.networkExternalId(), restoredNetwork.getNetwork().getExternalId()))
                    .findFirst()
                    .ifPresent(port -> {
                        // Removing the port keeps a later network on the same target network from
                        // reusing it; two cards on net A take the first port on A, then the
                        // second.
                        serverPorts.remove(port);
                        portPostImportProcessor.process(port.externalId(), sourcePort.get());
                    });
        }
    }

    private static Optional<PortDetailsResponse> findSourcePort(OpenstackRestoredNetwork restoredNetwork, DetailedInstanceMetadata instanceMetadata) {
        // Without a card id, or without port details in the backup, there is nothing to look up.
        if (restoredNetwork.getNetworkInterfaceCard() == null || restoredNetwork.getNetworkInterfaceCard().getExternalId() == null
                || instanceMetadata.getPortDetails() == null) {
            return Optional.empty();
        }
        String sourcePortExternalId = restoredNetwork.getNetworkInterfaceCard().getExternalId();
        // Port ids are compared ignoring case, and the first match is used.
        return instanceMetadata.getPortDetails().stream()
                .filter(port -> sourcePortExternalId.equalsIgnoreCase(port.getExternalId()))
                .findFirst();
    }
}

/*
 * Makes sure a Neutron port exists for one network interface of a restored instance. It prefers to
 * reuse an unattached port with the requested MAC address on the target network and otherwise
 * creates a new one. restore chooses the query type from the command's security-group-router flag,
 * tries getRequestedPort, and falls back to createNetworkPortAndReturnExternalId.
 * PortRestoreResult carries false for a reused port and true for a created one. Instances come
 * from of, which insists on a non-null connector.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.core;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.port.PortRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.securitygroup.SecurityGroupDetails;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.infrastructure.port.NetworkPortQuery;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.infrastructure.port.NetworkPortWithSecurityGroupQuery;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.usecase.port.OpenstackPortRestoreCommand;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.usecase.port.OpenstackPortRestoreUseCase;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.post.securitygroup.SecurityGroupAttacher;
import eu.jaldato.vprotect.featuretoggle.client.usecase.ToggleClient;

import featuretoggle.FeatureToggleDefinitions;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.extern.log4j.Log4j2;
import org.apache.commons.lang3.StringUtils;
import org.openstack4j.model.network.options.PortListOptions;

@Log4j2
@AllArgsConstructor(access = lombok.AccessLevel.PRIVATE)
class PortRestoreService implements OpenstackPortRestoreUseCase {
    private final OpenstackConnectorProvider openstackConnector;
    private final ToggleClient toggleClient;

    @Override
    public Optional<PortRestoreResult> restore(OpenstackPortRestoreCommand command) {
        // The query subtype must follow the flag, because getRequestedPort casts the query to
        // NetworkPortWithSecurityGroupQuery whenever the flag is true.
        NetworkPortQuery query;
        if (command.isSecurityGroupRouterEnabled()) {
            query = NetworkPortWithSecurityGroupQuery.create(command);
        } else {
            query = NetworkPortQuery.create(command);
        }
        // Reuse an existing free port with the same MAC address, otherwise create a new one
        Optional<String> requestedPort = getRequestedPort(query, command.isSecurityGroupRouterEnabled());
        // An empty result here covers three cases, each leading to port creation: no matching
        // port, a port already attached to a device, or a matching port with a null external id.
        if (requestedPort.isPresent()) {
            return requestedPort.map(portId -> new PortRestoreResult(portId, false));
        }
        return createNetworkPortAndReturnExternalId(query)
                .map(portId -> new PortRestoreResult(portId, true));
    }

    private Optional<String> getRequestedPort(NetworkPortQuery query, boolean securityGroupRouterEnabled) {
        // Ports are filtered by both network external id and MAC address; only the first listed
        // match is considered.
        PortListOptions listOptions =
                PortListOptions.create()
                        .networkId(query.getNetworkExternalId())
                        .macAddress(query.getMacAddress());

        Optional<PortRecord> networkPort = openstackConnector.port().list(listOptions).stream().findFirst();

        if (networkPort.isEmpty()) {
            log.info("Network port with MAC address: {} already not exists", query.getMacAddress());
            return Optional.empty();
        }
        // A port whose device id is non-blank already serves a device, so it is not reused.
        if (!StringUtils.isBlank(networkPort.get().deviceExternalId())) {
            log.info("Network port with MAC address: {} already associated with a device", query.getMacAddress());
            return Optional.empty();
        }

        // Only in router mode does a reused port have its security groups updated, to the external
        // ids of the groups carried by the query.
        if (securityGroupRouterEnabled) {
            List<String> securityGroupsIds = ((NetworkPortWithSecurityGroupQuery) query).getSecurityGroups().stream()
                    .map(SecurityGroupDetails::externalId)
                    .toList();
            SecurityGroupAttacher.create(openstackConnector, null)
                    .updateSecurityGroupOfPort(networkPort.get(), securityGroupsIds);
        }

        return Optional.ofNullable(networkPort.get().externalId());
    }

    private Optional<String> createNetworkPortAndReturnExternalId(NetworkPortQuery query) {
        PortRecord createdPort = openstackConnector.port().create(query.buildPort());

        if (createdPort == null) {
            log.error("Failed to create network port with MAC address: {}", query.getMacAddress());
            return Optional.empty();
        }

        // Because && binds tighter than ||, the early return is taken when the subnet-restore
        // toggle is disabled, or when it is enabled and the query carries a MAC. With the toggle
        // enabled and no MAC in the query, execution falls through and returns the port's external
        // id.
        if (!createdPort.macAddress().equals(query.getMacAddress())) {
            log.warn("Created port with MAC address {} does not match expected MAC address {}", createdPort.macAddress(),
                    query.getMacAddress());

            if (toggleClient.isDisabled(FeatureToggleDefinitions.OPENSTACK_SUBNET_RESTORE)
                    || toggleClient.isEnabled(FeatureToggleDefinitions.OPENSTACK_SUBNET_RESTORE) && isMacAddressSpecifiedByUser(query)) {
                return Optional.of(createdPort.macAddress());
            }
        }

        log.info("Creating network port with MAC address: {}, Network: {}", createdPort.macAddress(),
                createdPort.networkExternalId());
        return Optional.ofNullable(createdPort.externalId());
    }

    /**
     * Any non-null MAC in the query counts as specified, whatever its value.
     */
    private static boolean isMacAddressSpecifiedByUser(NetworkPortQuery query) {
        return query.getMacAddress() != null;
    }

    /**
     * A null connector fails here with NullPointerException; toggleClient is not checked and is
     * only consulted when a created port's MAC differs from the requested one.
     */
    public static PortRestoreService of(OpenstackConnectorProvider connectorProvider, ToggleClient toggleClient) {
        return new PortRestoreService(Objects.requireNonNull(connectorProvider), toggleClient);
    }
}

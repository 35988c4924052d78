/*
 * Assembles an OpenStack server-creation request for an instance being restored. createServer
 * starts from restored networks, flavor, availability zone and name, then adds the image, key
 * pair, legacy security groups, user data and config drive from backed-up metadata, block device
 * mappings, and finally ports restored per network. Each step hands its work to a restore use case
 * and reads its input from the shared OpenstackServerBuilderCommands, so that object must be fully
 * populated before createServer runs. Instances come from create, which wires concrete services
 * around one connector, or from of, which takes the collaborators as given.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.core;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.model.PortDetailsResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackAccessKeyRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackHypervisorCluster;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.securitygroup.SecurityGroupRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.blockdevicemapping.dto.BlockDeviceDto;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.infrastructure.securitygroup.model.ExternalSecurityGroup;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.infrastructure.securitygroup.policy.SecurityGroupRestorePolicy;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.usecase.flavor.OpenstackFlavorRestoreUseCase;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.usecase.instancebuilder.OpenstackBuildServer;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.usecase.instancebuilder.OpenstackServerBuilderCommands;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.usecase.keypair.OpenstackKeyPairUseCase;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.usecase.network.OpenstackNetworkRestoreUseCase;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.usecase.port.OpenstackPortRestoreCommand;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.usecase.port.OpenstackPortRestoreUseCase;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.usecase.securitygroup.OpenstackSecurityGroupCommand;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.usecase.securitygroup.OpenstackSecurityGroupRestoreUseCase;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.metadata.policy.AdditionalMetadataPolicy;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.metadata.read.DetailedInstanceMetadata;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.model.OpenstackRestoreSubnet;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.model.OpenstackRestoredNetwork;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.volume.deploy.ImportedVolume;
import eu.jaldato.vprotect.featuretoggle.client.usecase.ToggleClient;

import featuretoggle.FeatureToggleDefinitions;

import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.openstack4j.api.Builders;
import org.openstack4j.model.compute.NetworkCreate;
import org.openstack4j.model.compute.ServerCreate;
import org.openstack4j.model.compute.builder.ServerCreateBuilder;
import org.openstack4j.openstack.networking.domain.NeutronSecurityGroup;

public class InstanceBuilder implements OpenstackBuildServer {

    private static final Logger log = LogManager.getLogger(InstanceBuilder.class);

    private OpenstackPortRestoreUseCase portRestorer;
    private OpenstackKeyPairUseCase keyPairRestorer;
    private OpenstackFlavorRestoreUseCase flavorRestorer;
    private OpenstackSecurityGroupRestoreUseCase securityGroupRestorer;
    private OpenstackNetworkRestoreUseCase networkRestorer;
    /**
     * Source of every per-step command (networks, key pair, flavor, project, hypervisor cluster,
     * restored networks); read on each createServer call, never modified here.
     */
    private OpenstackServerBuilderCommands builderCommand;
    private PortPostImportProcessor portPostImportProcessor;
    private ToggleClient toggleClient;

    @Override
    public ServerCreate createServer(Collection<ImportedVolume> restoredFiles, DetailedInstanceMetadata instanceMetadata,
                                     String instanceName, String imageExternalIdForInstanceOrNovaVolume, String adminPass,
                                     String configDrive, String availabilityZone, List<BlockDeviceDto> blockMappingDevices,
                                     SecurityGroupRestorePolicy securityGroupRestorePolicy, AdditionalMetadataPolicy metadataPolicy) {
        // These network ids become the builder's networks; a network that later gets a restored
        // port may have its entry removed in assignPortToServer.
        List<String> networks = networkRestorer.getNetworkForServerRestore(builderCommand.getNetworkRestoreCommand());
        // Any non-null configDrive argument enables the config drive, whatever its text; the
        // additional-metadata block below may overwrite this flag.
        ServerCreateBuilder serverBuilder = Builders.server()
                .networks(networks)
                .addAdminPass(adminPass)
                .availabilityZone(fetchAvailabilityZone(availabilityZone))
                .configDrive(configDrive != null)
                .flavor(getFlavorId())
                .name(instanceName);
        // A null or empty id leaves the image unset on the request.
        if (!StringUtils.isEmpty(imageExternalIdForInstanceOrNovaVolume)) {
            serverBuilder.image(imageExternalIdForInstanceOrNovaVolume);
        }
        // Boolean.TRUE.equals treats a null answer from the key pair command as false, so no key
        // pair is set.
        if (Boolean.TRUE.equals(builderCommand.getKeyPairCommand().shouldRestoreWithKeyPair())) {
            String keypair = getKeypair();
            serverBuilder.keypairName(keypair);
        }
        // When the policy says security groups are created by toggle, nothing is added here;
        // otherwise the backed-up groups are restored into the target project and attached by
        // external id.
        if (!securityGroupRestorePolicy.createByToggle()) {
            restoreSecurityGroupsLegacy(instanceMetadata, serverBuilder);
        }
        // Runs after the initial configDrive setting, so a non-blank value here wins:
        // Boolean.parseBoolean gives true only for "true" in any case, so "TRUE" enables and "yes"
        // disables the drive. Blank values leave the earlier settings untouched.
        if(metadataPolicy.instanceMetadata()){
            String userData = instanceMetadata.getAdditionalMetadata().getUserData();
            String configDriveFromAdditionalMetaData = instanceMetadata.getAdditionalMetadata().getConfigDrive();
            if(StringUtils.isNotBlank(userData))
                serverBuilder.userData(userData);
            if(StringUtils.isNotBlank(configDriveFromAdditionalMetaData))
                serverBuilder.configDrive(Boolean.parseBoolean(configDriveFromAdditionalMetaData));
        }
        // Mappings are added in list order; an empty list adds none.
        blockMappingDevices.forEach(device -> serverBuilder.blockDevice(device.getBlockDeviceMappingCreate()));
        // Done last because it reads the networks from a build of the builder as configured so
        // far.
        restoreAndAssignNetworkPort(serverBuilder, instanceMetadata, metadataPolicy.portMetadata());

        return serverBuilder.build();
    }

    private void restoreSecurityGroupsLegacy(DetailedInstanceMetadata instanceMetadata, ServerCreateBuilder serverBuilder) {
        // An empty result attaches no group; otherwise each restored group's external id is added.
        List<ExternalSecurityGroup> securityGroup = getSecurityGroups(instanceMetadata.getSecurityGroups());
        if (!securityGroup.isEmpty()) {
            securityGroup.forEach(sg -> serverBuilder.addSecurityGroup(sg.getExternalId()));
        }
    }

    private List<ExternalSecurityGroup> getSecurityGroups(List<NeutronSecurityGroup> securityGroups) {
        // Each Neutron group is converted to a record, and the restore targets the project from
        // builderCommand.
        List<SecurityGroupRecord> securityGroupList = securityGroups.stream().map(SecurityGroupRecord::of).toList();

        return securityGroupRestorer.restore(
                OpenstackSecurityGroupCommand.of(securityGroupList, builderCommand.getRestoreProject().getExternalId())
        );
    }

    private String getKeypair() {
        // Result is passed straight to keypairName, so it is taken as the key pair name.
        return keyPairRestorer.restore(builderCommand.getKeyPairCommand());
    }

    private String getFlavorId() {
        // Only the external id of the restored flavor is kept as the flavor reference.
        return flavorRestorer.restore(builderCommand.getFlavorRestoreCommand()).externalId();
    }

    private void restoreAndAssignNetworkPort(ServerCreateBuilder serverBuilder, DetailedInstanceMetadata instanceMetadata,
                                             boolean restorePortMetadata) {
        // Snapshot of networks taken before ports are processed; assignPortToServer removes
        // entries from this list.
        List<? extends NetworkCreate> builderNetworks = serverBuilder.build().getNetworks();
        try {
            // Per restored network: skip it if it has no target network, restore a port, drop it
            // if no port id came back, else assign the port. Example: three restored networks
            // where one has a null network and one gets no port yield exactly one addNetworkPort
            // call. Ports assigned before an exception stay on the builder.
            builderCommand.getRestoreNetworks().stream()
                    .filter(restoredNetwork -> restoredNetwork.getNetwork() != null)
                    .map(restoredNetwork -> restorePort(restoredNetwork, instanceMetadata, restorePortMetadata))
                    .filter(restoredPortBinding -> restoredPortBinding.portId() != null)
                    .forEach(portBinding -> assignPortToServer(serverBuilder, builderNetworks, portBinding));
        } catch (Exception ignored) {
            // Failures while restoring or assigning ports are silently ignored.
        }
    }

    private RestoredPortBinding restorePort(OpenstackRestoredNetwork restoredNetwork, DetailedInstanceMetadata instanceMetadata,
                                            boolean restorePortMetadata) {
        // With neither a MAC address nor a subnet there is nothing to pin a port to, so a binding
        // with a null port id is returned and later dropped by the portId filter.
        if (StringUtils.isBlank(restoredNetwork.getMacAddress()) && restoredNetwork.getSubnet() == null) {
            return new RestoredPortBinding(restoredNetwork, null);
        }

        // The check above looks at the raw subnet even when subnet restore is toggled off, so a
        // network with a subnet but blank MAC still reaches the port restorer, just with a null
        // subnet.
        OpenstackRestoreSubnet selectedSubnet = getTargetSubnet(restoredNetwork);

        // The command carries the target network id, source MAC, port metadata, the security-group
        // toggle state and the chosen subnet; an empty result gives a null port id.
        Optional<OpenstackPortRestoreUseCase.PortRestoreResult> restoredPort = portRestorer.restore(
                OpenstackPortRestoreCommand.of(
                        restoredNetwork.getNetwork().getExternalId(),
                        restoredNetwork.getMacAddress(),
                        restoredNetwork.getMetadata(),
                        toggleClient.isEnabled(FeatureToggleDefinitions.SECURITY_GROUP_RESTORE),
                        selectedSubnet
                )
        );
        // Extra metadata copying is attempted only for a port that was actually returned.
        restoredPort.ifPresent(port -> restorePortAdditionalMetadataIfCreated(
                port,
                restoredNetwork,
                instanceMetadata,
                restorePortMetadata
        ));

        return new RestoredPortBinding(
                restoredNetwork,
                restoredPort.map(OpenstackPortRestoreUseCase.PortRestoreResult::externalId).orElse(null)
        );
    }

    private OpenstackRestoreSubnet getTargetSubnet(OpenstackRestoredNetwork restoredNetwork) {
        // With the subnet toggle off every port is restored without a subnet, whatever the backup
        // recorded.
        if (toggleClient.isEnabled(FeatureToggleDefinitions.OPENSTACK_SUBNET_RESTORE)) {
            return restoredNetwork.getSubnet();
        }
        return null;
    }

    private void restorePortAdditionalMetadataIfCreated(OpenstackPortRestoreUseCase.PortRestoreResult restoredPort,
                                                         OpenstackRestoredNetwork restoredNetwork,
                                                         DetailedInstanceMetadata instanceMetadata,
                                                         boolean restorePortMetadata) {
        // Source-port metadata is applied only when the policy asks for it and the use case
        // reports the port as created; otherwise nothing is done.
        if(restorePortMetadata && restoredPort.created()) {
            findSourcePortMetadata(instanceMetadata, restoredNetwork)
                    .ifPresent(sourcePort -> portPostImportProcessor.process(restoredPort.externalId(), sourcePort));
        } else {
            return;
        }
    }

    private Optional<PortDetailsResponse> findSourcePortMetadata(DetailedInstanceMetadata instanceMetadata, OpenstackRestoredNetwork restoredNetwork) {
        // The source NIC's external id is the only link between a restored network and the
        // backed-up port details; without metadata or a NIC there is nothing to copy.
        if(instanceMetadata == null || restoredNetwork.getNetworkInterfaceCard() == null) {
            return Optional.empty();
        }

        String sourcePortExternalId = restoredNetwork.getNetworkInterfaceCard().getExternalId();
        if(StringUtils.isBlank(sourcePortExternalId)) {
            return Optional.empty();
        }

        // Port ids are compared case-insensitively and the first match wins.
        return instanceMetadata.getPortDetails().stream()
                .filter(port -> port.getExternalId().equalsIgnoreCase(sourcePortExternalId))
                .findFirst();
    }

    private void assignPortToServer(ServerCreateBuilder serverBuilder, List<? extends NetworkCreate> builderNetworks,
                                    RestoredPortBinding restoredPortBinding) {
        // The target network's external id is matched against the ids of the network entries taken
        // from the builder.
        String networkExternalId = restoredPortBinding.restoredNetwork().getNetwork().getExternalId();
        // At most one entry, the first with an equal id, is removed from the list; Objects.equals
        // keeps null ids from throwing.
        builderNetworks.stream()
                .filter(network -> Objects.equals(network.getId(), networkExternalId))
                .findFirst()
                .ifPresent(builderNetworks::remove);
        // The port is added whether or not a matching network entry was found.
        serverBuilder.addNetworkPort(restoredPortBinding.portId());
    }

    private String fetchAvailabilityZone(String availabilityZone) {
        // A restore hypervisor cluster overrides the given zone with its name; example: argument
        // "nova" and cluster "az-2" yields "az-2", no cluster yields "nova".
        OpenstackHypervisorCluster hypervisorCluster = builderCommand.getRestoreHypervisorCluster();
        if (hypervisorCluster == null) {
            return availabilityZone;
        }
        return hypervisorCluster.getName();
    }

    /**
     * Wires concrete services that all share one connector; the security group restorer is bound
     * to the restore project's external id here, so the command's restore project must already be
     * set.
     */
    public static InstanceBuilder create(OpenstackConnectorProvider openstackConnector,
                                         OpenstackServerBuilderCommands command,
                                         ToggleClient toggleClient,
                                         OpenstackAccessKeyRepository accessKeyRepository) {
        return new InstanceBuilder(
                PortRestoreService.of(openstackConnector, toggleClient),
                KeyPairRestoreService.of(openstackConnector, accessKeyRepository),
                FlavorRestoreService.of(openstackConnector),
                SecurityGroupRestore.of(openstackConnector, command.getRestoreProject().getExternalId()),
                NetworkRestoreService.of(openstackConnector),
                command,
                PortPostImportProcessor.of(openstackConnector),
                toggleClient
        );
    }

    /**
     * Stores the supplied collaborators unchanged; no argument is checked for null, and each is
     * dereferenced on the createServer paths that use it.
     */
    public static InstanceBuilder of(OpenstackPortRestoreUseCase portRestorer, OpenstackKeyPairUseCase keyPairRestorer,
                                     OpenstackFlavorRestoreUseCase flavorRestorer,
                                     OpenstackSecurityGroupRestoreUseCase securityGroupRestorer,
                                     OpenstackNetworkRestoreUseCase networkRestorer,
                                     OpenstackServerBuilderCommands builderCommand,
                                     PortPostImportProcessor portPostImportProcessor,
                                     ToggleClient toggleClient) {
        return new InstanceBuilder(portRestorer, keyPairRestorer, flavorRestorer, securityGroupRestorer, networkRestorer, builderCommand, portPostImportProcessor, toggleClient);
    }

    private InstanceBuilder(OpenstackPortRestoreUseCase portRestorer, OpenstackKeyPairUseCase keyPairRestorer,
                           OpenstackFlavorRestoreUseCase flavorRestorer, OpenstackSecurityGroupRestoreUseCase securityGroupRestorer,
                           OpenstackNetworkRestoreUseCase networkRestorer, OpenstackServerBuilderCommands builderCommand, PortPostImportProcessor portPostImportProcessor,
                           ToggleClient toggleClient) {
        this.portRestorer = portRestorer;
        this.keyPairRestorer = keyPairRestorer;
        this.flavorRestorer = flavorRestorer;
        this.securityGroupRestorer = securityGroupRestorer;
        this.networkRestorer = networkRestorer;
        this.builderCommand = builderCommand;
        this.portPostImportProcessor = portPostImportProcessor;
        this.toggleClient = toggleClient;
    }

    private InstanceBuilder() {
    }

    /**
     * Pairs a restored network with the id of the port restored for it; a null portId means no
     * port, and such bindings are filtered out before assignment.
     */
    private record RestoredPortBinding(OpenstackRestoredNetwork restoredNetwork, String portId) {
    }
}

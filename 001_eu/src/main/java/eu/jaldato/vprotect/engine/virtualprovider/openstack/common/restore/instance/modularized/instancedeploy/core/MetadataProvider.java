/*
 * Turns a backed-up instance's metadata and the chosen restore context into an InstanceBuilder
 * that can deploy the instance. compose passes only the metadata and context to buildServer.
 * buildServer assembles an OpenstackServerBuilderCommands from the target cluster and project plus
 * a flavor command, a key pair command and a network command. It then hands that command, with the
 * connector, toggle client and access key repository, to InstanceBuilder.create. Flavor, project
 * and virtual machine records are read through the repositories on each compose call. The restored
 * networks are fixed when the provider is built through of, and every compose call reuses them.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.core;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackAccessKeyRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackProjectRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackVirtualMachineRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackVmFlavorRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackHypervisorCluster;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackProject;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachine;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVmFlavor;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.exception.OpenStackException;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.network.SubnetRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.infrastructure.network.MetadataNetwork;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.infrastructure.network.NetworkForRestore;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.usecase.NameGuidAndExternalId;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.usecase.flavor.OpenstackFlavorRestoreCommand;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.usecase.instancebuilder.OpenstackServerBuilderCommands;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.usecase.keypair.OpenstackKeyPairRestoreCommand;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.usecase.network.OpenstackNetworkRestoreCommand;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.metadata.read.DetailedInstanceMetadata;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.model.OpenstackRestoredNetwork;
import eu.jaldato.vprotect.featuretoggle.client.usecase.ToggleClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.extern.log4j.Log4j2;
import org.openstack4j.model.network.Network;
import org.openstack4j.model.network.Subnet;

@Log4j2
class MetadataProvider implements ComposeMetadata {
    private OpenstackConnectorProvider openstackConnector;
    private OpenstackVirtualMachineRepository virtualMachineRepository;
    private OpenstackProjectRepository projectRepository;
    private OpenstackVmFlavorRepository vmFlavorRepository;
    private OpenstackAccessKeyRepository accessKeyRepository;
    private ToggleClient toggleClient;
    /**
     * Target networks supplied at construction; createBuilderCommand uses them twice, once as the
     * raw list and once converted into NetworkForRestore entries inside the network command.
     */
    private List<OpenstackRestoredNetwork> restoredNetworks;

    /**
     * Each call rebuilds the builder command from the current repository state, so repeated calls
     * for the same context may differ if the stored flavor or projects change in between.
     */
    @Override
    public InstanceBuilder compose(String instanceName,
                                   String novaVolumeAsGlanceImageExternalId,
                                   DetailedInstanceMetadata instanceMetadata,
                                   RestoreMetadataContext restoreContext) {
        return buildServer(instanceMetadata, restoreContext);
    }

    /**
     * The context's project supplies the name, guid and uuid stored in the builder command; the
     * connector, toggle client and access key repository pass straight through to
     * InstanceBuilder.create.
     */
    private InstanceBuilder buildServer(DetailedInstanceMetadata instanceMetadata,
                                        RestoreMetadataContext restoreContext) {
        OpenstackProject project = restoreContext.restoreProject();
        OpenstackServerBuilderCommands builderCommand = createBuilderCommand(instanceMetadata, restoreContext, project);
        return InstanceBuilder.create(openstackConnector, builderCommand, toggleClient, accessKeyRepository);
    }

    /**
     * The flavor command is built first, so a missing flavor throws OpenStackException before the
     * key pair and network commands are built. The same restoreNetworks reference goes into the
     * builder command and into the network command, so both describe the same target networks.
     */
    private OpenstackServerBuilderCommands createBuilderCommand(DetailedInstanceMetadata instanceMetadata,
                                                                RestoreMetadataContext restoreContext,
                                                                OpenstackProject restoreProject) {
        OpenstackHypervisorCluster restoreHypervisorCluster = restoreContext.restoreCluster();
        List<OpenstackRestoredNetwork> restoreNetworks = restoredNetworks;
        OpenstackFlavorRestoreCommand flavorRestoreCommand = getFlavorRestoreCommand(restoreContext);
        OpenstackKeyPairRestoreCommand keyPairCommand = getKeyPairCommand(restoreContext);
        OpenstackNetworkRestoreCommand networkRestoreCommand = getNetworkRestoreCommand(instanceMetadata.getNetworks(),
                restoreNetworks);
        return new OpenstackServerBuilderCommands(restoreHypervisorCluster,
                NameGuidAndExternalId.of(restoreProject.getName(), restoreProject.getGuid(), restoreProject.getUuid()),
                restoreNetworks,
                flavorRestoreCommand,
                keyPairCommand,
                networkRestoreCommand);
    }

    /**
     * With no access key in the context the method still returns a command, carrying a null guid
     * and name, so the builder always receives a key pair command.
     */
    private OpenstackKeyPairRestoreCommand getKeyPairCommand(RestoreMetadataContext restoreContext) {
        if (restoreContext.restoreAccessKey() == null) {
            return OpenstackKeyPairRestoreCommand.of(null, null);
        }
        return OpenstackKeyPairRestoreCommand.of(restoreContext.restoreAccessKey().getGuid(),
                restoreContext.restoreAccessKey().getName());
    }

    /**
     * Pairs the resolved flavor with the uuids of the projects that flavor is bound to;
     * getRestoreFlavor runs first and may throw before any project is looked up.
     */
    private OpenstackFlavorRestoreCommand getFlavorRestoreCommand(RestoreMetadataContext restoreContext) {
        OpenstackVmFlavor vmFlavor = getRestoreFlavor(restoreContext);
        List<String> projects = getProjects(vmFlavor);
        return OpenstackFlavorRestoreCommand.of(vmFlavor, projects);
    }

    /**
     * Each project guid stored on the flavor is resolved through the project repository and
     * replaced by that project's uuid, keeping the order of getProjectGuids. A flavor with no
     * project guids gives an empty list.
     */
    private List<String> getProjects(OpenstackVmFlavor vmFlavor) {
        return vmFlavor.getProjectGuids().stream()
                .map(projectRepository::get)
                .map(OpenstackProject::getUuid)
                .toList();
    }

    /**
     * Picks the flavor in priority order. An explicit restore flavor in the context wins;
     * otherwise the flavor recorded on the protected virtual machine is used. The method throws
     * OpenStackException when the explicit flavor is not in the repository or when the protected
     * machine has no flavor.
     */
    private OpenstackVmFlavor getRestoreFlavor(RestoreMetadataContext restoreContext) {
        if (restoreContext.restoreVmFlavor() != null) {
            // Only the guid of the context's flavor is used; the full record is re-read from the
            // repository, and getProjects relies on its project guids.
            OpenstackVmFlavor flavor = vmFlavorRepository.get(restoreContext.restoreVmFlavor().getGuid());
            if (flavor == null) {
                throw new OpenStackException("Cannot restore Virtual Machine. Missing flavor information.");
            }
            return flavor;
        } else {
            // No flavor chosen for the restore: fall back to the flavor of the protected instance
            OpenstackVirtualMachine protectedEntity = virtualMachineRepository.get(restoreContext.protectedEntityGuid());
            if (protectedEntity.getVmFlavor() == null) {
                throw new OpenStackException("Cannot restore Virtual Machine. Missing flavor information.");
            }

            // The protected machine's flavor is likewise re-read by guid rather than used as held
            // on the machine record.
            return vmFlavorRepository.get(protectedEntity.getVmFlavor().getGuid());
        }
    }

    /**
     * Builds the network command from the networks recorded in the metadata and the target
     * networks. Null or empty metadata networks are not an error: a warning is logged and the
     * command carries an empty metadata list, while the target networks are still converted.
     */
    private OpenstackNetworkRestoreCommand getNetworkRestoreCommand(List<? extends Network> networks,
                                                                    List<OpenstackRestoredNetwork> restoreNetworks) {
        List<MetadataNetwork> oldNetworkFromMetadata = new ArrayList<>();
        if (networks != null && !networks.isEmpty()) {
            // Each metadata network becomes a one-entry map from its id to its subnets. Null
            // subnets are replaced by an empty list so the later subnet stream has something to
            // iterate. Map.of rejects a null key, so every network id must be non-null here.
            List<Map<String, List<? extends Subnet>>> oldSubnetsMaps = networks.stream()
                    .map(network -> Map.of(network.getId(), network.getNeutronSubnets() != null ?
                            (List<? extends Subnet>) network.getNeutronSubnets() : new ArrayList<Subnet>()))
                    .toList();
            oldNetworkFromMetadata.addAll(getMetadataNetworks(oldSubnetsMaps));
        } else {
            log.warn("No networks from metadata file");
        }
        List<NetworkForRestore> networkForRestore = getNetworkForRestore(restoreNetworks);
        return OpenstackNetworkRestoreCommand.of(oldNetworkFromMetadata, networkForRestore);
    }

    /**
     * Keeps only the name and external id of each restored network, in list order.
     */
    private List<NetworkForRestore> getNetworkForRestore(List<OpenstackRestoredNetwork> restoreNetworks) {
        return restoreNetworks.stream()
                .map(network -> NetworkForRestore.builder()
                        .name(network.getNetwork().getName())
                        .externalId(network.getNetwork().getExternalId())
                        .build())
                .toList();
    }

    /**
     * Flattens the one-entry maps into MetadataNetwork objects in input order, converting each
     * subnet with SubnetRecord.of. Example: networks A with two subnets and B with null subnets
     * give [MetadataNetwork(A, two records), MetadataNetwork(B, empty list)].
     */
    private List<MetadataNetwork> getMetadataNetworks(List<Map<String, List<? extends Subnet>>> mapList) {
        ArrayList<MetadataNetwork> metadataNetworks = new ArrayList<>();
        for (Map<String, List<? extends Subnet>> map : mapList) {
            map.forEach((networkUuid, subnets) -> {
                List<SubnetRecord> customSubnets = subnets.stream()
                        .map(SubnetRecord::of)
                        .toList();
                metadataNetworks.add(new MetadataNetwork(networkUuid, customSubnets));
            });
        }
        return metadataNetworks;
    }

    /**
     * The constructor is private, so this factory is the way to obtain an instance; none of the
     * arguments are checked for null here.
     */
    public static MetadataProvider of(OpenstackConnectorProvider connectorProvider,
                                      OpenstackVirtualMachineRepository virtualMachineRepository,
                                      OpenstackProjectRepository projectRepository,
                                      OpenstackVmFlavorRepository vmFlavorRepository,
                                      OpenstackAccessKeyRepository accessKeyRepository,
                                      ToggleClient toggleClient,
                                      List<OpenstackRestoredNetwork> restoredNetworks) {
        return new MetadataProvider(connectorProvider, virtualMachineRepository, projectRepository, vmFlavorRepository, accessKeyRepository, toggleClient, restoredNetworks);
    }

    /**
     * The restoredNetworks reference is stored as given; every later compose call reads that same
     * list.
     */
    private MetadataProvider(OpenstackConnectorProvider openstackConnector,
                             OpenstackVirtualMachineRepository virtualMachineRepository,
                             OpenstackProjectRepository projectRepository,
                             OpenstackVmFlavorRepository vmFlavorRepository,
                             OpenstackAccessKeyRepository accessKeyRepository,
                             ToggleClient toggleClient, List<OpenstackRestoredNetwork> restoredNetworks) {
        this.openstackConnector = openstackConnector;
        this.virtualMachineRepository = virtualMachineRepository;
        this.projectRepository = projectRepository;
        this.vmFlavorRepository = vmFlavorRepository;
        this.accessKeyRepository = accessKeyRepository;
        this.toggleClient = toggleClient;
        this.restoredNetworks = restoredNetworks;
    }

}

/*
 * Restores one OpenStack instance from backed-up metadata and volumes that an earlier stage has
 * already imported into the target cloud. importServer reads the instance metadata file, finds the
 * image reference and block device mappings from the imported volumes, builds a ServerCreate
 * request for the target project and cluster, boots it through BootServer and then runs optional
 * post-import steps. If any step throws, every imported volume that has an external id is removed
 * and the error is rethrown. The restored network list and the toggle client are held as fields
 * and shared between server building, booting and the post-import attachers.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.core;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackAccessKeyRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackHypervisorClusterRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackProjectRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackRestoreJobRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackSystemNotificationRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackVirtualMachineRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackVmFlavorRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackHypervisorCluster;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackProject;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.floatingip.FloatingIpRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.floatingip.FloatingIps;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.server.ServerResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.ImportContext;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.ImportFile;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.OpenstackRestoreClusterResolver;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.blockdevicemapping.core.BlockDeviceMappingFacade;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.blockdevicemapping.dto.BlockDeviceDto;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.blockdevicemapping.dto.OpenstackBlockDeviceCommand;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.blockdevicemapping.dto.StorageDevice;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instanceboot.core.BootServerFacade;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instanceboot.infrastructure.BootServer;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.infrastructure.ImportedInstance;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.infrastructure.securitygroup.policy.SecurityGroupRestorePolicy;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.usecase.InstanceDeploy;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.usecase.instancebuilder.OpenstackBuildServer;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.metadata.apply.InstancePostImportProcessor;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.metadata.apply.PortMetadataAttacher;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.metadata.policy.AdditionalMetadataPolicy;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.metadata.read.DetailedInstanceMetadata;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.metadata.read.OpenstackInstanceMetadataReader;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.metadata.read.ReadOpenstackMetadata;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.model.OpenstackRestoreBootContext;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.model.OpenstackRestoredNetwork;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.post.securitygroup.SecurityGroupAttacher;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.volume.deploy.ImportedVolume;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.volume.remove.RemoveVolume;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.volume.remove.VolumeRemoveManager;
import eu.jaldato.vprotect.featuretoggle.client.usecase.ToggleClient;

import java.util.List;
import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.openstack4j.model.compute.ServerCreate;

/**
 * Each instance is built through one of the two static create methods; the constructor is private,
 * so every collaborator is fixed at construction.
 */
public class InstanceDeployStep implements InstanceDeploy {

    private static final Logger log = LogManager.getLogger(InstanceDeployStep.class);

    /**
     * Boots the prepared ServerCreate and returns the created server; in the public factory it
     * also receives the restored networks and the boot context taken from the task.
     */
    private BootServer bootServer;
    /**
     * Used only on the failure path of importServer to delete volumes that were imported before
     * the deployment failed.
     */
    private RemoveVolume volumeRemover;

    private ReadOpenstackMetadata metadataReader;
    /**
     * Combines the instance metadata with the restore target (project, cluster, flavor, access
     * key) into an OpenstackBuildServer that produces the ServerCreate.
     */
    private ComposeMetadata metadataComposer;
    private BlockDeviceMappingFacade blockDeviceMapper;
    /**
     * Passed to the post-import security group, instance metadata and port metadata steps; the
     * package-private factory sets it to null.
     */
    private OpenstackConnectorProvider openstackConnector;
    private ToggleClient toggleClient;
    /**
     * The networks recreated for this restore, handed both to the boot facade and to the security
     * group and port metadata attachers after boot.
     */
    private List<OpenstackRestoredNetwork> restoredNetworks;
    private OpenstackProjectRepository projectRepository;
    private OpenstackHypervisorClusterRepository hypervisorClusterRepository;

    /**
     * Wires the production collaborators from repositories and the task. The boot context copies
     * the task's power-on-after-restore flag, restore job id and node id, so those values are
     * fixed for this step. The same connector, toggle client and restored networks go to the boot
     * facade, the metadata provider and the instance itself.
     */
    public static InstanceDeployStep create(OpenstackConnectorProvider openstackConnector,
                                            OpenstackVirtualMachineRepository virtualMachineRepository,
                                            OpenstackProjectRepository projectRepository,
                                            OpenstackVmFlavorRepository vmFlavorRepository,
                                            OpenstackHypervisorClusterRepository hypervisorClusterRepository,
                                            OpenstackAccessKeyRepository accessKeyRepository,
                                            Task task,
                                            List<OpenstackRestoredNetwork> restoredNetworks,
                                            ToggleClient toggleClient,
                                            OpenstackRestoreJobRepository restoreJobRepository,
                                            OpenstackSystemNotificationRepository systemNotificationRepository) {

        OpenstackRestoreBootContext bootContext = new OpenstackRestoreBootContext(task.isPowerOnAfterRestore(), task.getRestoreJobInternalId(), task.getNodeInternalId());
        return new InstanceDeployStep(
                new BootServerFacade(openstackConnector, bootContext, restoredNetworks, toggleClient, restoreJobRepository, systemNotificationRepository),
                new VolumeRemoveManager(openstackConnector),
                new OpenstackInstanceMetadataReader(),
                MetadataProvider.of(
                        openstackConnector,
                        virtualMachineRepository,
                        projectRepository, vmFlavorRepository,
                        accessKeyRepository,
                        toggleClient,
                        restoredNetworks),
                BlockDeviceMappingFacade.of(toggleClient),
                openstackConnector,
                toggleClient,
                restoredNetworks,
                projectRepository,
                hypervisorClusterRepository);
    }

    /**
     * Takes ready-made collaborators instead of building them, creates only the block device
     * mapper from the toggle client, and passes no connector, so the post-import steps get a null
     * connector field.
     */
    static InstanceDeployStep create(BootServer bootServer,
                                     RemoveVolume volumeRemover,
                                     ReadOpenstackMetadata metadataReader,
                                     ComposeMetadata metadataComposer,
                                     ToggleClient toggleClient,
                                     List<OpenstackRestoredNetwork> restoredNetworks,
                                     OpenstackProjectRepository projectRepository,
                                     OpenstackHypervisorClusterRepository hypervisorClusterRepository) {
        return new InstanceDeployStep(
                bootServer, volumeRemover, metadataReader, metadataComposer,
                BlockDeviceMappingFacade.of(toggleClient), null, toggleClient,
                restoredNetworks, projectRepository, hypervisorClusterRepository);
    }

    /**
     * Runs the full deploy for one instance and returns the import context with the created
     * instance added. The steps must run in this order: the metadata feeds the server request, the
     * boot needs the finished request, and the post-import steps need the booted server's ids.
     */
    @Override
    public ImportContext importServer(ImportContext importContext, Task task, SecurityGroupRestorePolicy securityGroupRestorePolicy) {
        // Read before the try block so the catch clause can still reach the volume list when a
        // later step throws.
        List<ImportedVolume> importedVolumes = importContext.getImportedVolumes();
        try {
            ImportFile instanceMetadataFile = importContext.getInstanceMetadataFile();
            log.info("Start import instance.");
            DetailedInstanceMetadata instanceMetadata = metadataReader.readInstance(instanceMetadataFile.getCurrentFilePath());
            // Null when no imported volume is flagged as a Nova volume image; the null is then
            // passed into server composition unchanged.
            String novaVolumeAsGlanceImageExternalId = getImageExternalId(importedVolumes);
            List<BlockDeviceDto> blockMappingDevices = createBlockMappingDevices(importedVolumes);
            // Resolved once and shared by server creation and postUpdate, so the additional
            // metadata decision is the same before and after boot.
            AdditionalMetadataPolicy metadataPolicy = AdditionalMetadataPolicy.resolve(task, toggleClient);
            ServerCreate serverDeployment = createServerDeployment(importedVolumes, task, novaVolumeAsGlanceImageExternalId, instanceMetadata, blockMappingDevices, securityGroupRestorePolicy, metadataPolicy);
            log.info("Preparing to boot {}", serverDeployment.getName());
            // Floating IPs from the metadata go to the boot call alongside the server request; an
            // absent list becomes an empty FloatingIps rather than null.
            ServerResponse server = bootServer.bootServer(getFloatingIPS(instanceMetadata), serverDeployment);
            log.info("OpenStack instance successfully deployed! Created: {}, {} [{}]", server.getLaunchedAt(), server.getName(), server.getExternalId());
            postUpdate(server, securityGroupRestorePolicy, restoredNetworks, instanceMetadata, metadataPolicy);
            return importContext.addInstance(ImportedInstance.of(server));

        } catch (Exception e) {
            removeVolumes(importedVolumes);
            // Logs only when the exception has a cause whose message is non-null; otherwise
            // nothing is logged here and the wrapped exception is left to the caller.
            Optional.ofNullable(e.getCause()).map(Throwable::getMessage).ifPresent(msg -> log.error(msg, e));
            // Wrapped in a RuntimeException so checked exceptions can pass through the interface
            // method signature.
            throw new RuntimeException(e);
        }
    }

    /**
     * A null or empty floating IP list in the metadata both give an empty FloatingIps; otherwise
     * each metadata entry is mapped to one FloatingIpRecord in the original order.
     */
    private FloatingIps getFloatingIPS(DetailedInstanceMetadata instanceMetadata) {
        if (instanceMetadata.getFloatingIps() == null || instanceMetadata.getFloatingIps().isEmpty())
            return FloatingIps.of(List.of());
        return FloatingIps.of(instanceMetadata.getFloatingIps().stream()
                .map(FloatingIpRecord::of)
                .toList());
    }

    /**
     * Wraps each imported volume in a StorageDevice, keeping list order, and sends them as one
     * command to the block device mapper, whose behaviour depends on the toggle client it was
     * built with.
     */
    private List<BlockDeviceDto> createBlockMappingDevices(List<ImportedVolume> importedDiskAsStorageDevices) {
        List<StorageDevice> devices = importedDiskAsStorageDevices.stream().map(StorageDevice::of).toList();
        OpenstackBlockDeviceCommand command = OpenstackBlockDeviceCommand.of(devices);
        return blockDeviceMapper.mapToBlockDevices(command);
    }

    /**
     * Builds the OpenStack server creation request by first composing the backup metadata with the
     * restore target, then letting the composed builder create the request from the volumes, block
     * mappings and policies.
     */
    private ServerCreate createServerDeployment(List<ImportedVolume> importedVolumes, Task task, String novaVolumeAsGlanceImageExternalId,
                                                DetailedInstanceMetadata instanceMetadata, List<BlockDeviceDto> blockMappingDevices,
                                                SecurityGroupRestorePolicy securityGroupRestorePolicy,
                                                AdditionalMetadataPolicy metadataPolicy) {
        // A restore name set on the task wins; the backed-up instance name is used only when the
        // task gives null, e.g. restored name "web-copy" beats metadata name "web".
        String instanceName = Optional.ofNullable(task.getRestoredPeName())
                .orElse(instanceMetadata.getInstanceName());
        // Resolve the restore target context and compose it with the instance metadata.
        OpenstackProject restoreProject = projectRepository.get(task.getRestoreProject().getGuid());
        // The cluster is chosen by the shared resolver from the task and cluster repository, not
        // read directly from the task here.
        OpenstackHypervisorCluster restoreCluster = OpenstackRestoreClusterResolver.resolve(task, hypervisorClusterRepository);
        // Flavor, access key and protected entity id come from the task, so a restore can target
        // settings that differ from the backed-up instance.
        RestoreMetadataContext restoreContext = new RestoreMetadataContext(restoreProject, restoreCluster, task.getRestoreVmFlavor(), task.getRestoreAccessKey(), task.getProtectedEntityInternalId());
        OpenstackBuildServer composedMetadata = metadataComposer.compose(instanceName, novaVolumeAsGlanceImageExternalId, instanceMetadata, restoreContext);
        // Admin password, config drive and availability zone are always taken from the backed-up
        // metadata, not from the task.
        return composedMetadata.createServer(
                importedVolumes,
                instanceMetadata,
                instanceName,
                novaVolumeAsGlanceImageExternalId,
                instanceMetadata.getAdminPass(),
                instanceMetadata.getConfigDrive(),
                instanceMetadata.getAvailabilityZone(),
                blockMappingDevices,
                securityGroupRestorePolicy,
                metadataPolicy);
    }

    /**
     * Runs up to three independent post-boot steps, each gated by its own policy flag; they run in
     * this fixed order and an exception in any of them reaches the catch in importServer.
     */
    private void postUpdate(ServerResponse server,
                            SecurityGroupRestorePolicy securityGroupRestorePolicy,
                            List<OpenstackRestoredNetwork> restoredNetworks,
                            DetailedInstanceMetadata instanceMetadata,
                            AdditionalMetadataPolicy metadataPolicy) {
        // Security groups are attached under the booted server's tenant id, matched against the
        // restored networks.
        if (securityGroupRestorePolicy.createByToggle())
            SecurityGroupAttacher.create(openstackConnector, server.getTenantExternalId()).attach(server, restoredNetworks);
        if (metadataPolicy.instanceMetadata())
            InstancePostImportProcessor.of(openstackConnector).process(server, instanceMetadata);
        // Port metadata needs both the restored networks and the backed-up metadata to match ports
        // on the new server.
        if (metadataPolicy.portMetadata())
            PortMetadataAttacher.create(openstackConnector).attach(server, restoredNetworks, instanceMetadata);
    }

    /**
     * Returns the image reference of the first volume flagged as a Nova volume image, or null. For
     * volumes [A not flagged, B flagged with image ref "img-1", C flagged], the result is "img-1"
     * and C is ignored.
     */
    private String getImageExternalId(List<ImportedVolume> importedVolumes) {
        Optional<ImportedVolume> novaVolumeAsGlanceImage = getNovaVolumeAsGlanceImage(importedVolumes);
        String novaVolumeAsGlanceImageExternalId = null;
        if (novaVolumeAsGlanceImage.isPresent())
            novaVolumeAsGlanceImageExternalId = novaVolumeAsGlanceImage.get().getImageRef();
        return novaVolumeAsGlanceImageExternalId;
    }

    private Optional<ImportedVolume> getNovaVolumeAsGlanceImage(List<ImportedVolume> importedVolumes) {
        return importedVolumes.stream().filter(ImportedVolume::isNovaVolumeImage).findFirst();
    }

    /**
     * Skips volumes with no external id, since there is nothing in the cloud to remove for them;
     * the rest are removed one by one in list order.
     */
    private void removeVolumes(List<ImportedVolume> importedVolumes) {
        importedVolumes.stream().filter(volume -> volume.getVolumeExternalId() != null).forEach(volume -> volumeRemover.remove(volume.getVolumeExternalId()));
    }

    /**
     * Only stores its arguments; no validation or null checks are done here.
     */
    private InstanceDeployStep(BootServer bootServer, RemoveVolume volumeRemover,
                               ReadOpenstackMetadata metadataReader, ComposeMetadata metadataComposer, BlockDeviceMappingFacade blockDeviceMapper,
                               OpenstackConnectorProvider openstackConnector,
                               ToggleClient toggleClient,
                               List<OpenstackRestoredNetwork> restoredNetworks,
                               OpenstackProjectRepository projectRepository,
                               OpenstackHypervisorClusterRepository hypervisorClusterRepository) {
        this.bootServer = bootServer;
        this.volumeRemover = volumeRemover;
        this.metadataReader = metadataReader;
        this.metadataComposer = metadataComposer;
        this.blockDeviceMapper = blockDeviceMapper;
        this.openstackConnector = openstackConnector;
        this.toggleClient = toggleClient;
        this.restoredNetworks = restoredNetworks;
        this.projectRepository = projectRepository;
        this.hypervisorClusterRepository = hypervisorClusterRepository;
    }
}

/*
 * Restores one OpenStack instance from backup files. Construction resolves the restore cluster,
 * scopes an SDK client to the restore project, picks the disks to restore and builds the progress
 * monitor, image importer, volume manager and boot facade from them. An import reads the instance
 * metadata, chooses or imports a boot image, and builds a server-create request from block device
 * mappings and flavor, key pair and network commands. It then boots the server and runs the
 * post-boot security group and metadata steps that the policies allow. Each successful restore
 * adds a record to one shared ImportResult, which is returned to the caller.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.legacy;

import eu.jaldato.vprotect.engine.api.domain.Backup;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.enums.BackupFileFormat;
import eu.jaldato.vprotect.engine.api.enums.VirtualMachineDiskType;
import eu.jaldato.vprotect.engine.backupprovider.filesystem.FileSystemProgressMonitor;
import eu.jaldato.vprotect.engine.httpapi.performancemonitor.DataWriterPerformanceMonitor;
import eu.jaldato.vprotect.engine.httpapi.progressmonitor.ProgressMonitor;
import eu.jaldato.vprotect.engine.inventory.kernel.model.items.cluster.InventoryCluster;
import eu.jaldato.vprotect.engine.inventory.kernel.model.items.hypervisor.InventoryHypervisor;
import eu.jaldato.vprotect.engine.inventory.kernel.model.items.project.InventoryProject;
import eu.jaldato.vprotect.engine.inventory.kernel.model.items.vmflavor.InventoryVmFlavor;
import eu.jaldato.vprotect.engine.shared.registry.FileSystem;
import eu.jaldato.vprotect.engine.task.domain.RestoredBackupFile;
import eu.jaldato.vprotect.engine.util.BackupProviderUtil;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.factory.OpenStackApiFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackClientFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.client.OpenStackSdkClient;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackAccessKeyRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackHypervisorClusterRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackProjectRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackRestoreJobRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackSystemNotificationRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackVirtualMachineDiskRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackVirtualMachineRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackVmFlavorRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackHypervisorCluster;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackProject;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachine;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVmFlavor;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.metadata.InstanceMetadataReader;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackHypervisorManagerConfig;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackStorageDevice;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.exception.OpenStackException;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.floatingip.FloatingIpRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.floatingip.FloatingIps;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.network.SubnetRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.server.ServerResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.OpenstackRestoreClusterResolver;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.blockdevicemapping.LegacyStorageDeviceMapper;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.blockdevicemapping.core.BlockDeviceMappingFacade;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.blockdevicemapping.dto.BlockDeviceDto;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.blockdevicemapping.dto.OpenstackBlockDeviceCommand;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.blockdevicemapping.dto.StorageDevice;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.image.OpenstackImageImporter;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instanceboot.core.BootServerFacade;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instanceboot.infrastructure.BootServer;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.core.InstanceBuilder;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.infrastructure.network.MetadataNetwork;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.infrastructure.network.NetworkForRestore;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.infrastructure.securitygroup.policy.SecurityGroupRestorePolicy;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.usecase.NameGuidAndExternalId;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.usecase.flavor.OpenstackFlavorRestoreCommand;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.usecase.instancebuilder.OpenstackServerBuilderCommands;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.usecase.keypair.OpenstackKeyPairRestoreCommand;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.usecase.network.OpenstackNetworkRestoreCommand;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.metadata.apply.InstancePostImportProcessor;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.metadata.apply.PortMetadataAttacher;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.metadata.policy.AdditionalMetadataPolicy;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.metadata.read.DetailedInstanceMetadata;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.metadata.read.VolumesDeleteOnTerminationMetadata;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.model.OpenstackRestoreBootContext;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.model.OpenstackRestoredNetwork;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.post.securitygroup.SecurityGroupAttacher;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.post.sync.ImportResult;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.post.sync.RestoredVirtualMachine;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.volume.deploy.ImportedVolume;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.volume.importflow.CinderVolumeImporter;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.volume.lifecycle.OpenStackVolumeManager;
import eu.jaldato.vprotect.featuretoggle.client.usecase.ToggleClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

import lombok.NonNull;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.openstack4j.model.compute.ServerCreate;
import org.openstack4j.model.image.v2.Image;
import org.openstack4j.model.network.Network;
import org.openstack4j.openstack.networking.domain.NeutronSubnet;

/**
 * Entry points are the two importServerForRestore overloads and the public importServer and
 * importInstanceImage; everything else is internal wiring for those calls.
 */
@Deprecated
public class OpenstackImporter {

    /**
     * Both loggers carry this class's name: one names the class outright, while the no-argument
     * getLogger() uses the calling class. The methods use them interchangeably.
     */
    private static final Logger log = LogManager.getLogger(OpenstackImporter.class);
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * hasRootPath counts the storage devices whose full device path is in this set, and only
     * exactly one match counts as an existing root disk.
     */
    private static final Set<String> ROOT_DEVICE_PATHS = Set.of("/dev/vda", "/dev/sda", "/dev/hda");

    /**
     * Bound to the restore project by switchClientToGivenProject; within this class it is only
     * read through getClient.
     */
    private final OpenStackSdkClient client;
    /**
     * Derived from the restored files by DiskToRestoreFetcher. It feeds the progress monitor's
     * total size, the nova-disk lookup and the Cinder volume import.
     */
    private final List<RestoredBackupFile> disksToRestore;
    private final OpenStackApiFactory apiFactory;
    private final Task task;
    /**
     * Shared with the boot facade, the security group and port metadata steps and the network
     * restore command, so each of them sees the same network list.
     */
    private final List<OpenstackRestoredNetwork> restoredNetworks;
    private final ProgressMonitor progressMonitor;
    private final FileSystemProgressMonitor fsProgressMonitor;
    private final Backup backup;
    /**
     * Every restored backup file, disk metadata included; fetchDiskMetadata selects the
     * DISK_META_JSON entries from this list for block device mapping.
     */
    private final List<RestoredBackupFile> restoredFiles;
    private final OpenstackImageImporter imageImporter;
    private final BootServer bootImporter;
    private final OpenStackVolumeManager volumeManager;
    /**
     * Taken from the import details and only handed out through the getter; the import path builds
     * its own device lists.
     */
    private final List<OpenstackStorageDevice> openstackStorageDevices;
    private final LegacyStorageDeviceMapper legacyStorageDeviceMapper;
    private final OpenstackHypervisorManagerConfig hypervisorManager;
    @NonNull
    private final OpenstackConnectorProvider openstackConnector;

    private final OpenstackClientFactory clientRegistry;
    private final ToggleClient toggleClient;
    private final FileSystem fileSystem;
    private final OpenstackVirtualMachineRepository virtualMachineRepository;
    private final OpenstackVirtualMachineDiskRepository virtualMachineDiskRepository;
    private final OpenstackProjectRepository projectRepository;
    private final OpenstackVmFlavorRepository vmFlavorRepository;
    private final OpenstackHypervisorClusterRepository hypervisorClusterRepository;
    private final OpenstackAccessKeyRepository accessKeyRepository;

    /**
     * One instance per importer: prepareImportResult adds to it and returns this same object, so a
     * second import on the same importer adds a second VM and image to the earlier ones.
     */
    private final ImportResult importResult = new ImportResult();

    /**
     * Assignment order matters. projectRepository and clientRegistry must be set before
     * switchClientToGivenProject reads them, and task must be set before the cluster resolution
     * and boot context use it. disksToRestore must exist before the progress monitor, and the
     * progress monitor before the image importer, which takes it.
     */
    public OpenstackImporter(OpenstackImportDetails importDetails,
                             OpenstackClientFactory clientRegistry,
                             ToggleClient toggleClient,
                             FileSystem fileSystem,
                             OpenstackVirtualMachineRepository virtualMachineRepository,
                             OpenstackVirtualMachineDiskRepository virtualMachineDiskRepository,
                             OpenstackProjectRepository projectRepository,
                             OpenstackVmFlavorRepository vmFlavorRepository,
                             OpenstackHypervisorClusterRepository hypervisorClusterRepository,
                             OpenstackAccessKeyRepository accessKeyRepository,
                             OpenstackRestoreJobRepository restoreJobRepository,
                             OpenstackSystemNotificationRepository systemNotificationRepository,
                             List<OpenstackRestoredNetwork> restoredNetworks) {
        this.clientRegistry = clientRegistry;
        this.restoredNetworks = restoredNetworks;
        this.openstackConnector = importDetails.getOpenstackConnector();
        this.apiFactory = importDetails.getApiFactory();
        this.task = importDetails.getTask();
        this.fsProgressMonitor = importDetails.getFsProgressMonitor();
        this.backup = importDetails.getBackup();
        this.restoredFiles = importDetails.getRestoredFiles();
        this.openstackStorageDevices = importDetails.getOpenstackStorageDevices();
        this.hypervisorManager = importDetails.getHvManager();
        this.fileSystem = fileSystem;
        this.virtualMachineRepository = virtualMachineRepository;
        this.virtualMachineDiskRepository = virtualMachineDiskRepository;
        this.projectRepository = projectRepository;
        this.vmFlavorRepository = vmFlavorRepository;
        this.hypervisorClusterRepository = hypervisorClusterRepository;
        this.accessKeyRepository = accessKeyRepository;
        this.toggleClient = toggleClient;
        // The resolved cluster is not kept here; createBuilderCommand resolves it again when it
        // builds the server request.
        OpenstackRestoreClusterResolver.resolve(task, hypervisorClusterRepository);
        this.client = switchClientToGivenProject(importDetails);
        this.disksToRestore = DiskToRestoreFetcher.fetch(importDetails.getRestoredFiles());
        // The monitor's total is the combined size of the disks to restore, so progress is
        // measured against those files only.
        this.progressMonitor = createProgressMonitor(disksToRestore);
        this.imageImporter = new OpenstackImageImporter(apiFactory, progressMonitor, virtualMachineDiskRepository);
        this.volumeManager = apiFactory.createVolumeManager();
        this.legacyStorageDeviceMapper = new LegacyStorageDeviceMapper();
        // The boot context carries only the task's power-on flag and its restore job and node ids
        // for the boot facade.
        OpenstackRestoreBootContext bootContext = new OpenstackRestoreBootContext(task.isPowerOnAfterRestore(), task.getRestoreJobInternalId(), task.getNodeInternalId());
        this.bootImporter = new BootServerFacade(openstackConnector, bootContext, restoredNetworks, toggleClient, restoreJobRepository, systemNotificationRepository);
    }

    /**
     * Reads the metadata, picks the boot source, builds and boots the server, then runs the
     * post-boot steps, and returns the server with every storage device used. The returned device
     * list is what the post-creation importer attaches afterwards.
     */
    public ImportInstanceDetails importServer(List<OpenstackStorageDevice> importedCinderVolumes) {
        try {
            InstanceMetadataReader metadataReader = new InstanceMetadataReader(toggleClient, fileSystem);
            DetailedInstanceMetadata instanceMetadata = metadataReader.read(restoredFiles, backup);
            // A name given in the task wins. For example, a null restored name with metadata name
            // "web-1" gives "web-1".
            String instanceName = Optional.ofNullable(task.getRestoredPeName())
                    .orElse(instanceMetadata.getInstance().getName());
            SecurityGroupRestorePolicy securityGroupRestorePolicy = SecurityGroupRestorePolicy.create(task.getType(), toggleClient);
            LOGGER.debug("Using old image instance import strategy");
            // Empty when a single root Cinder volume already exists and no nova disk image was
            // imported, in which case the server boots from that volume.
            Optional<OpenstackStorageDevice> novaVolumeOrImageInstance = importImageInstance(instanceMetadata.getInstance().getImageId(),
                    importedCinderVolumes);
            // Cinder volumes first, then the image device if there is one, so the image device is
            // always last in the list.
            List<OpenstackStorageDevice> importedStorageDevices = createList(novaVolumeOrImageInstance.orElse(null), importedCinderVolumes);
            // The project is looked up by the task's restore project guid, and its name, guid and
            // uuid go to the server builder.
            OpenstackProject project = projectRepository.get(task.getRestoreProject().getGuid());
            NameGuidAndExternalId restoreProject = new NameGuidAndExternalId(project.getName(), project.getGuid(), project.getUuid());
            AdditionalMetadataPolicy metadataPolicy = AdditionalMetadataPolicy.resolve(task, toggleClient);
            ServerCreate createdServer = buildServer(restoredFiles, importedStorageDevices, instanceName,
                    novaVolumeOrImageInstance.orElse(null), instanceMetadata, restoreProject,
                    securityGroupRestorePolicy, metadataPolicy);
            // The floating IPs come from the backup metadata, and the boot facade applies them
            // while booting the request built above.
            ServerResponse server = bootImporter.bootServer(getFloatingIPS(instanceMetadata), createdServer);
            postUpdate(server, securityGroupRestorePolicy, instanceMetadata, metadataPolicy);
            return new ImportInstanceDetails(server, importedStorageDevices);
        } catch (IOException e) {
            removeVolumes(importedCinderVolumes);
            // Logs only when there is a cause and that cause has a non-null message, because
            // Optional.map yields empty for a null result. The exception is rethrown either way.
            Optional.ofNullable(e.getCause())
                    .map(Throwable::getMessage)
                    .ifPresent(msg -> LOGGER.error(msg, e));
            throw new RuntimeException(e);
        }
    }

    /**
     * A null or empty floating IP list in the metadata both give an empty FloatingIps; otherwise
     * each entry is converted one to one, in order.
     */
    private FloatingIps getFloatingIPS(DetailedInstanceMetadata instanceMetadata) {
        if (instanceMetadata.getFloatingIps() == null || instanceMetadata
                .getFloatingIps()
                .isEmpty()) {
            return FloatingIps.of(List.of());
        }
        return FloatingIps.of(instanceMetadata
                .getFloatingIps()
                .stream()
                .map(FloatingIpRecord::of)
                .toList());
    }

    /**
     * Three steps that run only after the server exists, each gated on its own: security groups by
     * the toggle-based policy, then instance metadata and port metadata by the metadata policy.
     */
    private void postUpdate(ServerResponse server, SecurityGroupRestorePolicy securityGroupRestorePolicy,
                            DetailedInstanceMetadata instanceMetadata, AdditionalMetadataPolicy metadataPolicy) {
        if (securityGroupRestorePolicy.createByToggle()) {
            // The attacher is scoped to the server's tenant external id, not to the task's project
            // object.
            SecurityGroupAttacher.create(openstackConnector, server.getTenantExternalId())
                    .attach(server, restoredNetworks);
        }

        if (metadataPolicy.instanceMetadata()) {
            InstancePostImportProcessor.of(openstackConnector)
                    .process(server, instanceMetadata);
        }

        if (metadataPolicy.portMetadata()) {
            PortMetadataAttacher.create(openstackConnector)
                    .attach(server, restoredNetworks, instanceMetadata);
        }
    }

    /**
     * The instance is created first, and only then does the post-creation importer receive the
     * full device list, image device included, together with the booted server, so it can attach
     * volumes to it.
     */
    public ImportResult importServerForRestore(List<OpenstackStorageDevice> importedCinderVolumes,
            CinderVolumeImporterAfterInstanceCreation diskAttachmentImporterAfterInstanceCreation
    ) {
        ImportInstanceDetails importInstanceDetails = importServer(importedCinderVolumes);
        diskAttachmentImporterAfterInstanceCreation.importCinderVolumes(importInstanceDetails.getImportedStorageDevices(), importInstanceDetails.getServer());
        return prepareForInstanceInventoryAfterCreation(importInstanceDetails);
    }

    /**
     * Imports the Cinder volumes from the disks to restore before creating the instance, then
     * continues as the overload that takes ready volumes.
     */
    public ImportResult importServerForRestore(CinderVolumeImporter cinderVolumeImporter,
                                               CinderVolumeImporterAfterInstanceCreation importerAfterInstanceCreation
    ) {
        List<OpenstackStorageDevice> importedCinderVolumes = importCinderVolumes(cinderVolumeImporter);
        return importServerForRestore(importedCinderVolumes, importerAfterInstanceCreation);
    }

    /**
     * Only the server goes into the inventory record; the imported storage devices are not
     * recorded here.
     */
    private ImportResult prepareForInstanceInventoryAfterCreation(ImportInstanceDetails importInstanceDetails) {
        ServerResponse server = importInstanceDetails.getServer();
        return prepareImportResult(server);
    }

    /**
     * Builds the inventory record from the booted server. Name and original name are both the
     * server's name, present is always true, and the cluster is built from the hypervisor
     * manager's guid and the server's availability zone. The server's flavor must be non-null,
     * because its external id is read without a check.
     */
    private ImportResult prepareImportResult(ServerResponse server) {
        RestoredVirtualMachine fetcherVirtualMachine = RestoredVirtualMachine.builder()
                .externalId(server.getExternalId())
                .name(server.getName())
                .originalName(server.getName())
                .host(server.getHost())
                .tenantId(server.getTenantExternalId())
                .availabilityZone(server.getAvailabilityZone())
                .present(true)
                .hypervisor(InventoryHypervisor.of(server.getHost()))
                .project(InventoryProject.of(server.getTenantExternalId()))
                .flavor(InventoryVmFlavor.of(server.getFlavor().getExternalId()))
                .cluster(InventoryCluster.of(hypervisorManager.getGuid(), server.getAvailabilityZone()))
                .attachedVolumesExternalIds(server.getOsExtendedVolumesAttached())
                .build();
        importResult.addImportedVm(fetcherVirtualMachine);
        importResult.addImage(server.getImageExternalId());
        return importResult;
    }


    /**
     * Copies the Cinder list so the caller's list is not changed. For example, two Cinder volumes
     * plus an image give three devices with the image last; with a null image the copy holds just
     * the two volumes.
     */
    private List<OpenstackStorageDevice> createList(OpenstackStorageDevice novaVolumeAsGlanceImage,
                                                    List<OpenstackStorageDevice> importedCinderVolumes) {
        List<OpenstackStorageDevice> storageDevices = new ArrayList<>(importedCinderVolumes);
        if (novaVolumeAsGlanceImage != null) {
            storageDevices.add(novaVolumeAsGlanceImage);
        }
        return storageDevices;
    }

    /**
     * Chooses the boot source in order. First comes a restored nova disk that imports as an image.
     * Next, if the metadata has an image id and there is no single root Cinder volume, the
     * metadata image is imported, with the user's image ref as the custom id. Without a root
     * volume, the user's ref is then used for both ids, or EmptyNovaImageException is thrown if it
     * is null. With a root volume the result is empty, and a non-blank user ref is logged as
     * ignored.
     */
    private Optional<OpenstackStorageDevice> importImageInstance(String imageIdFromMetadata,
                                                                 List<OpenstackStorageDevice> importedCinderVolumes) {
        Optional<OpenstackStorageDevice> novaVolume = importNovaVolumeAsGlanceImage();
        if (novaVolume.isPresent()) {
            return novaVolume;
        }

        String imageIdFromUser = task.getImageRefForRestore();

        if (!StringUtils.isBlank(imageIdFromMetadata)) {
            if (!hasRootPath(importedCinderVolumes)) {
                log.debug("Nova volume will be created as a boot disk for the VM, because VM has image but doesn't have Cinder volume under /dev/vda path");
                return importInstanceImage(imageIdFromMetadata, imageIdFromUser, restoredFiles);
            }
            log.debug("VM already has /dev/vda path for cinder volume, creation of the nova volume will be skipped. This behavior is expected for IBM Z and for some OpenStack versions");
        }

        // A blank metadata image id with no root volume reaches here, and so does nothing else
        // that lacks a root volume, since that case already returned above.
        if (!hasRootPath(importedCinderVolumes)) {
            // This test is null-only, unlike the isBlank tests around it, so an empty user ref
            // still goes to the image import.
            if (task.getImageRefForRestore() != null) {
                return imageImporter.importImageAsOpenstackStorageDevice(
                        task.getImageRefForRestore(),
                        task.getImageRefForRestore(),
                        restoredFiles);
            } else {
                throw new EmptyNovaImageException("Nova Volume as Glance Image was not found and new Image ref was not provided");
            }
        } else if (!StringUtils.isBlank(imageIdFromUser)) {
            LOGGER.warn("Image id ({}) provided by user via restore modal will be ignored due instance doesn't have image ref.", imageIdFromUser);
        }

        return Optional.empty();
    }

    /**
     * Checks for exactly one root path. For example, devices at /dev/vda and /dev/vdb give one
     * match and return true, while /dev/vda and /dev/sda give two matches and return false. Each
     * device's disk must be non-null.
     */
    private boolean hasRootPath(List<OpenstackStorageDevice> storageDevices) {
        return storageDevices.stream()
                .map(storageDevice -> storageDevice.getDisk().getFullDevicePath())
                .filter(ROOT_DEVICE_PATHS::contains)
                .count() == 1;
    }

    /**
     * A thin public pass-through to the image importer. The original id is the image from the
     * backup and the custom id is the one chosen for the restore.
     */
    public Optional<OpenstackStorageDevice> importInstanceImage(String originalImageUuid,
                                                                String customImageUuid,
                                                                Collection<RestoredBackupFile> restoredFiles) {
        return imageImporter.importImageAsOpenstackStorageDevice(originalImageUuid, customImageUuid, restoredFiles);
    }

    /**
     * Returns empty when no nova-type disk was restored or when importing it yields no image, and
     * the caller then tries the other boot sources. On success the image is paired with the disk
     * record looked up by the file's disk guid.
     */
    private Optional<OpenstackStorageDevice> importNovaVolumeAsGlanceImage() {
        Optional<RestoredBackupFile> novaVolumeRestoredBackupFile = findNovaVolumeRestoredBackupFile();

        if (novaVolumeRestoredBackupFile.isEmpty()) {
            return Optional.empty();
        }

        Optional<Image> image = imageImporter.importNovaVolumeAsImage(novaVolumeRestoredBackupFile.get());

        if (image.isEmpty()) {
            return Optional.empty();
        }

        String vmDiskGuid = novaVolumeRestoredBackupFile.get().fetchVmDiskGuid();
        OpenstackVirtualMachineDisk virtualMachineDisk = virtualMachineDiskRepository.get(vmDiskGuid);

        return Optional.of(new OpenstackStorageDevice(virtualMachineDisk, image.get()));
    }

    /**
     * Does one repository lookup per restored disk and keeps only the first whose disk type is
     * OPENSTACK_NOVA. distinct() removes duplicates according to RestoredBackupFile equality.
     */
    private Optional<RestoredBackupFile> findNovaVolumeRestoredBackupFile() {
        return disksToRestore.stream()
                .distinct()
                .filter(file -> virtualMachineDiskRepository.get(file.getBackupFile()
                                .getVmDisk()
                                .getGuid())
                        .getType()
                        .equals(VirtualMachineDiskType.OPENSTACK_NOVA))
                .findFirst();
    }

    /**
     * Removes, by volume id, only the devices in the given list that carry a Cinder volume;
     * entries without a volume are skipped.
     */
    private void removeVolumes(List<OpenstackStorageDevice> importedCinderVolumes) {
        importedCinderVolumes.stream()
                .filter(volume -> volume.getVolume() != null)
                .forEach(volume -> volumeManager.remove(volume.getVolume()
                        .getId()));
    }

    /**
     * Hands the importer the disks to restore, the shared progress monitor, all restored files and
     * the image importer, so volume uploads report to the same progress total.
     */
    private List<OpenstackStorageDevice> importCinderVolumes(CinderVolumeImporter cinderVolumeImporter) {
        return cinderVolumeImporter.importCinderVolumes(disksToRestore, progressMonitor, restoredFiles, imageImporter);
    }

    /**
     * imageExternalId stays null when there is no image device or the device carries no image,
     * which is the case when booting from a root Cinder volume. The imported volumes are built
     * from every restored file, while the block devices come only from the imported storage
     * devices.
     */
    private ServerCreate buildServer(List<RestoredBackupFile> restoredFiles,
                                     List<OpenstackStorageDevice> importedStorageDevices,
                                     String restoredName,
                                     OpenstackStorageDevice novaVolumeOrImageInstance,
                                     DetailedInstanceMetadata instanceMetadata,
                                     NameGuidAndExternalId restoreProject,
                                     SecurityGroupRestorePolicy securityGroupRestorePolicy,
                                     AdditionalMetadataPolicy metadataPolicy) {

        OpenstackServerBuilderCommands builderCommand = createBuilderCommand(instanceMetadata, restoreProject);
        InstanceBuilder serverBuilder = InstanceBuilder.create(openstackConnector, builderCommand, toggleClient, accessKeyRepository);

        String imageExternalId = null;
        if (novaVolumeOrImageInstance != null && novaVolumeOrImageInstance.getImage() != null) {
            imageExternalId = novaVolumeOrImageInstance.getImage().getId();
        }
        // Each restored file is mapped through the disk repository, so every file's disk record
        // must be resolvable there.
        List<ImportedVolume> importedVolumes = restoredFiles.stream()
                .map(volume -> ImportedVolume.of(volume, virtualMachineDiskRepository))
                .toList();
        List<BlockDeviceDto> blockDevices = createBlockDeviceMapping(importedStorageDevices,
                instanceMetadata.getVolumesMetadata());
        return serverBuilder.createServer(importedVolumes, instanceMetadata, restoredName, imageExternalId,
                instanceMetadata.getInstance().getAdminPass(),
                instanceMetadata.getInstance().getConfigDrive(),
                instanceMetadata.getInstance().getAvailabilityZone(),
                blockDevices,
                securityGroupRestorePolicy,
                metadataPolicy);
    }

    /**
     * Two stages: the legacy mapper joins the devices with the DISK_META_JSON files and the
     * delete-on-termination metadata, and then the toggle-aware facade turns the result into block
     * device entries.
     */
    private List<BlockDeviceDto> createBlockDeviceMapping(List<OpenstackStorageDevice> importedStorageDevices,
                                                          VolumesDeleteOnTerminationMetadata volumesMetadata) {
        List<StorageDevice> devices = legacyStorageDeviceMapper.mapLegacyDevices(
                importedStorageDevices,
                fetchDiskMetadata(restoredFiles),
                volumesMetadata);
        OpenstackBlockDeviceCommand blockDeviceCommand = OpenstackBlockDeviceCommand.of(devices);

        return BlockDeviceMappingFacade.of(toggleClient)
                .mapToBlockDevices(blockDeviceCommand);
    }

    /**
     * Null entries are dropped before the format check. The parameter has the same name as the
     * field, and the caller passes the field.
     */
    private List<RestoredBackupFile> fetchDiskMetadata(Collection<RestoredBackupFile> restoredFiles) {
        return restoredFiles.stream()
                .filter(Objects::nonNull)
                .filter(rbf -> BackupFileFormat.DISK_META_JSON.equals(rbf.getBackupFile().getFormat()))
                .toList();
    }

    /**
     * Collects everything the instance builder needs: the resolved cluster, the project, the
     * restored networks, and the flavor, key pair and network commands.
     */
    private OpenstackServerBuilderCommands createBuilderCommand(DetailedInstanceMetadata instanceMetadata,
                                                                NameGuidAndExternalId restoreProject) {
        OpenstackHypervisorCluster restoreHypervisorCluster = OpenstackRestoreClusterResolver.resolve(task, hypervisorClusterRepository);
        List<OpenstackRestoredNetwork> restoreNetworks = restoredNetworks;
        OpenstackFlavorRestoreCommand flavorRestoreCommand = getFlavorRestoreCommand();
        OpenstackKeyPairRestoreCommand keyPairCommand = getKeyPairCommand();
        OpenstackNetworkRestoreCommand networkRestoreCommand = getNetworkRestoreCommand(instanceMetadata.getNetworks(), restoreNetworks);
        return new OpenstackServerBuilderCommands(restoreHypervisorCluster,
                restoreProject,
                restoreNetworks,
                flavorRestoreCommand,
                keyPairCommand,
                networkRestoreCommand);
    }

    /**
     * Turns each backed-up network into a one-entry map from its id to its subnets, with null
     * subnets becoming an empty list. Map.of rejects a null id, and every subnet must really be a
     * NeutronSubnet or the cast throws.
     */
    private OpenstackNetworkRestoreCommand getNetworkRestoreCommand(List<? extends Network> networks,
                                                                    List<OpenstackRestoredNetwork> restoreNetworks) {
        List<Map<String, List<NeutronSubnet>>> oldSubnetsMaps = networks.stream()
                .map(network -> Map.of(
                        network.getId(),
                        network.getNeutronSubnets() != null
                                ? network.getNeutronSubnets().stream().map(NeutronSubnet.class::cast).toList()
                                : new ArrayList<NeutronSubnet>()))
                .toList();

        List<MetadataNetwork> oldNetworks = getMetadataNetworks(oldSubnetsMaps);
        List<NetworkForRestore> networkForRestore = getNetworkForRestore(restoreNetworks);
        return OpenstackNetworkRestoreCommand.of(oldNetworks, networkForRestore);
    }

    /**
     * Keeps only the name and external id of each target network, in list order.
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
     * Flattens the one-entry maps in order. For example, network n1 with two subnets and n2 with
     * none give MetadataNetwork(n1, two subnet records) followed by MetadataNetwork(n2, empty).
     */
    private List<MetadataNetwork> getMetadataNetworks(List<Map<String, List<NeutronSubnet>>> mapList) {
        ArrayList<MetadataNetwork> metadataNetworks = new ArrayList<>();
        for (Map<String, List<NeutronSubnet>> map : mapList) {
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
     * With no access key on the task, the command carries a null guid and a null name instead of
     * being omitted.
     */
    private OpenstackKeyPairRestoreCommand getKeyPairCommand() {
        if (task.getRestoreAccessKey() == null) {
            return OpenstackKeyPairRestoreCommand.of(null, null);
        }
        return OpenstackKeyPairRestoreCommand.of(task.getRestoreAccessKey().getGuid(),
                task.getRestoreAccessKey().getName());
    }

    /**
     * Pairs the chosen flavor with the uuids of the projects it belongs to.
     */
    private OpenstackFlavorRestoreCommand getFlavorRestoreCommand() {
        OpenstackVmFlavor vmFlavor = getRestoreFlavor(task);
        List<String> projects = getProjects(vmFlavor);
        return OpenstackFlavorRestoreCommand.of(vmFlavor, projects);
    }

    /**
     * Each project guid on the flavor is looked up and turned into that project's uuid, in order.
     */
    private List<String> getProjects(OpenstackVmFlavor vmFlavor) {
        return vmFlavor.getProjectGuids().stream()
                .map(projectRepository::get)
                .map(OpenstackProject::getUuid)
                .toList();
    }

    /**
     * A flavor chosen in the task wins. Otherwise the protected VM's recorded flavor is used, and
     * an OpenStackException is thrown if that VM has none.
     */
    private OpenstackVmFlavor getRestoreFlavor(Task task) {
        if (task.getRestoreVmFlavor() != null) {
            return vmFlavorRepository.get(task.getRestoreVmFlavor().getGuid());
        }

        OpenstackVirtualMachine protectedEntity =
                virtualMachineRepository.get(task.getProtectedEntity().getGuid());

        if (protectedEntity.getVmFlavor() == null) {
            throw new OpenStackException("Cannot restore Virtual Machine. Missing flavor information.");
        }

        return vmFlavorRepository.get(protectedEntity.getVmFlavor().getGuid());
    }

    /**
     * Reads the projectRepository and clientRegistry fields, so the constructor must assign both
     * before calling this.
     */
    private OpenStackSdkClient switchClientToGivenProject(OpenstackImportDetails importDetails) {
        OpenstackProject project = projectRepository.get(importDetails.getTask().getRestoreProject().getGuid());

        return clientRegistry.scopeClientFromProject(project);
    }

    /**
     * Each importer gets its own performance monitor, and the total is the summed size of the
     * given files.
     */
    private ProgressMonitor createProgressMonitor(final List<RestoredBackupFile> disksToRestore) {
        return new ProgressMonitor(BackupProviderUtil.computeTotalRestoredBackupFilesSize(disksToRestore), task, new DataWriterPerformanceMonitor());
    }

    public OpenStackSdkClient getClient() {
        return client;
    }

    public List<RestoredBackupFile> getDisksToRestore() {
        return disksToRestore;
    }

    public OpenStackApiFactory getApiFactory() {
        return apiFactory;
    }

    public Task getTask() {
        return task;
    }

    public List<OpenstackRestoredNetwork> getRestoredNetworks() {
        return restoredNetworks;
    }

    public ProgressMonitor getProgressMonitor() {
        return progressMonitor;
    }

    public FileSystemProgressMonitor getFsProgressMonitor() {
        return fsProgressMonitor;
    }

    public Backup getBackup() {
        return backup;
    }

    public List<RestoredBackupFile> getRestoredFiles() {
        return restoredFiles;
    }

    public OpenstackImageImporter getImageImporter() {
        return imageImporter;
    }

    public BootServer getBootImporter() {
        return bootImporter;
    }

    public OpenStackVolumeManager getVolumeManager() {
        return volumeManager;
    }

    public List<OpenstackStorageDevice> getOpenstackStorageDevices() {
        return openstackStorageDevices;
    }

    public LegacyStorageDeviceMapper getLegacyStorageDeviceMapper() {
        return legacyStorageDeviceMapper;
    }

    public OpenstackHypervisorManagerConfig getHypervisorManager() {
        return hypervisorManager;
    }

    @NonNull
    public OpenstackConnectorProvider getOpenstackConnector() {
        return openstackConnector;
    }

    public OpenstackClientFactory getClientRegistry() {
        return clientRegistry;
    }

    public ToggleClient getToggleClient() {
        return toggleClient;
    }

    public FileSystem getFileSystem() {
        return fileSystem;
    }

    public OpenstackVirtualMachineRepository getVirtualMachineRepository() {
        return virtualMachineRepository;
    }

    public OpenstackVirtualMachineDiskRepository getVirtualMachineDiskRepository() {
        return virtualMachineDiskRepository;
    }

    public OpenstackProjectRepository getProjectRepository() {
        return projectRepository;
    }

    public OpenstackVmFlavorRepository getVmFlavorRepository() {
        return vmFlavorRepository;
    }

    public OpenstackHypervisorClusterRepository getHypervisorClusterRepository() {
        return hypervisorClusterRepository;
    }

    public OpenstackAccessKeyRepository getAccessKeyRepository() {
        return accessKeyRepository;
    }

    /**
     * The same accumulating object that importServerForRestore returns, so it holds every server
     * this importer has restored so far.
     */
    public ImportResult getImportResult() {
        return importResult;
    }
}

/*
 * Exports OpenStack metadata for one VM backup as JSON backup files. export first builds the
 * instance document, which covers the server, its security groups, networks, ports, floating IPs,
 * keypair, attached-volume details and optional HTTP details. It then writes one file per
 * resolvable attached volume and one for the boot image, in that order. Each document is sent
 * through the TransferApi when it is supported and DirectTransferPolicy allows it. Otherwise it is
 * written to the staging path through the NIO FileSystem or commons-io, chosen by the
 * NIO_MIGRATION toggle. Incremental backups switch file formats and add ".inc" to every file name,
 * and a toggle also stores security-group data in the database.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.export.metadata;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.ImmutableList;

import eu.jaldato.vprotect.datatransfer.api.TransferApi;
import eu.jaldato.vprotect.datatransfer.api.TransferRequests;
import eu.jaldato.vprotect.datatransfer.request.TransferRequest;
import eu.jaldato.vprotect.datatransfer.source.TransferSourceFormat;
import eu.jaldato.vprotect.datatransfer.transfer.result.TransferResult;
import eu.jaldato.vprotect.engine.api.domain.Backup;
import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.api.enums.BackupFileFormat;
import eu.jaldato.vprotect.engine.api.enums.BackupType;
import eu.jaldato.vprotect.engine.datatransfer.destination.DirectTransferPolicy;
import eu.jaldato.vprotect.engine.datatransfer.destination.TransferResultMapper;
import eu.jaldato.vprotect.engine.shared.registry.FileSystem;
import eu.jaldato.vprotect.engine.shared.stage.LegacyExportStagingPath;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackClientFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.client.OpenStackSdkClient;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.model.PortDetailsResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.model.VirtualMachineDetailsResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.model.VolumeAttachedResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackBackupRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackVirtualMachineDiskRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.metadata.model.InstanceMetadata;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.metadata.model.VolumesMetadata;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OsNetwork;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OsVirtualMachine;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.securitygroup.SecurityGroupRecord;
import eu.jaldato.vprotect.featuretoggle.client.usecase.ToggleClient;

import featuretoggle.FeatureToggleDefinitions;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import lombok.SneakyThrows;

import org.apache.commons.io.FileUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.openstack4j.model.common.IdEntity;
import org.openstack4j.model.compute.Server;
import org.openstack4j.model.image.v2.Image;
import org.openstack4j.model.network.NetFloatingIP;
import org.openstack4j.model.network.Network;
import org.openstack4j.model.network.Port;
import org.openstack4j.model.storage.block.Volume;
import org.openstack4j.openstack.compute.domain.NovaKeypair;
import org.openstack4j.openstack.networking.domain.NeutronSecurityGroup;

/**
 * Each instance is bound to one backup and task. File formats, the extension and the transfer
 * decision are all fixed at construction from that backup.
 */
public class MetadataExporter {
    private static final Logger log = LogManager.getLogger(MetadataExporter.class);
    /**
     * Used for the instance document and the transfer path. The commons-io and NIO disk writers
     * create a fresh ObjectMapper on each call instead.
     */
    private final static ObjectMapper OBJECT_MAPPER = new ObjectMapper();
    private final OpenStackSdkClient client;
    private final Task task;
    private final OpenstackClientFactory clientRegistry;
    private final ToggleClient toggleClient;
    private final FileSystem fileSystem;
    private final OpenstackVirtualMachineDiskRepository virtualMachineDiskRepository;
    private final TransferApi transferApi;
    /**
     * Computed once in the constructor. When true, every write in this class goes through the
     * transfer API, including the instance metadata file, not only disk metadata.
     */
    private final boolean useTransferApiForDiskAttachmentMetadata;
    /**
     * These defaults apply to full backups. The constructor replaces them, and the extension, for
     * incremental backups.
     */
    private BackupFileFormat backupFileFormat = BackupFileFormat.VM_META_OPENSTACK;
    private BackupFileFormat volumeBackupFileFormat = BackupFileFormat.DISK_META_JSON;
    /**
     * Appended to the object id to form file names, for example "<id>.json" for a full backup or
     * "<id>.json.inc" for an incremental one.
     */
    private String extension = ".json";
    private final String backupInternalId;
    private final BackupMetadataUpdater metadataUpdater;

    private MetadataExporter(OpenStackSdkClient client,
                             Backup backup,
                             Task task,
                             BackupMetadataUpdater metadataUpdater,
                             OpenstackClientFactory clientRegistry,
                             ToggleClient toggleClient,
                             FileSystem fileSystem,
                             OpenstackVirtualMachineDiskRepository virtualMachineDiskRepository,
                             TransferApi transferApi) {
        this.metadataUpdater = metadataUpdater;
        this.client = client;
        this.task = task;
        this.backupInternalId = backup.getGuid();
        this.toggleClient = toggleClient;
        this.fileSystem = fileSystem;
        this.virtualMachineDiskRepository = virtualMachineDiskRepository;
        // A null TransferApi is replaced by the unsupported one, so later code never null-checks
        // it and the direct-transfer path stays off.
        this.transferApi = Objects.requireNonNullElse(transferApi, TransferApi.unsupported());
        // Both conditions must hold: the API must report support and the policy must accept this
        // task and backup.
        this.useTransferApiForDiskAttachmentMetadata = this.transferApi.isSupported() && DirectTransferPolicy.shouldUse(task, backup);
        // Only INCREMENTAL changes anything here; every other backup type keeps the full-backup
        // formats and the plain ".json" extension.
        if (backup.getType() == BackupType.INCREMENTAL) {
            this.backupFileFormat = BackupFileFormat.VM_META_OPENSTACK_INC;
            this.volumeBackupFileFormat = BackupFileFormat.DISK_META_JSON_INC;
            this.extension += ".inc";
        }
        this.clientRegistry = clientRegistry;
    }

    /**
     * Builds the BackupMetadataUpdater from the connector and backup repository. The connector
     * itself is not kept on the instance.
     */
    public static MetadataExporter of(OpenStackSdkClient client,
                                      Backup backup,
                                      Task task,
                                      OpenstackConnectorProvider openstackConnector,
                                      OpenstackClientFactory clientRegistry,
                                      ToggleClient toggleClient,
                                      OpenstackBackupRepository backupRepository,
                                      FileSystem fileSystem,
                                      OpenstackVirtualMachineDiskRepository virtualMachineDiskRepository,
                                      TransferApi transferApi) {
        return new MetadataExporter(client, backup, task, BackupMetadataUpdater.of(openstackConnector, backupRepository),
                clientRegistry, toggleClient, fileSystem, virtualMachineDiskRepository, transferApi);
    }

    public List<BackupFile> export(VirtualMachine vm) {
        // The server is read with a client scoped to Nova microversion "2.1", and this Server
        // object is then reused by every export step below.
        OpenStackSdkClient newClient = clientRegistry.scopeClientFromVMWithNovaMicroversion(vm, "2.1");
        Server server = newClient.compute().servers().get(vm.getUuid());

        // The result is discarded; the VM scope is requested again without a microversion before
        // the exports run.
        clientRegistry.scopeClientFromVM(vm);

        BackupFile instanceMetadata = exportInstanceMetadata(vm, server);
        List<BackupFile> diskMetadata = exportVolumeMetadata(vm, server);
        List<BackupFile> imageMetadata = exportImageMetadata(vm, server);

        // The instance file always comes first, followed by the volume files in attachment order
        // and then at most one image file.
        return ImmutableList.<BackupFile>builder().add(instanceMetadata)
                .addAll(diskMetadata)
                .addAll(imageMetadata)
                .build();
    }

    /**
     * Ports must be fetched before networks and floating IPs, because both are derived from the
     * port list. The HTTP lookups and the volume lookup are independent of the ports.
     */
    private BackupFile exportInstanceMetadata(VirtualMachine protectedEntity, Server remoteServer) {
        VirtualMachineDetailsResponse httpServerDetails = fetchHttpServerDetails(protectedEntity);
        List<PortDetailsResponse> httpPortDetails = fetchHttpPortDetails(remoteServer);
        List<? extends org.openstack4j.model.network.Port> ports = fetchPorts(remoteServer);
        final List<? extends org.openstack4j.model.network.Network> networks = fetchNetworks(ports);
        final List<NeutronSecurityGroup> securityGroups = fetchSecurityGroups(remoteServer);
        final var floatingIps = fetchFloatingIps(ports);
        final var keypair = fetchKeyPairOrNull(remoteServer);
        final VolumesMetadata volumesMetadata = fetchVolumesMetadata(remoteServer);

        InstanceMetadata metadata = new InstanceMetadata(
                remoteServer,
                securityGroups,
                networks,
                ports,
                floatingIps,
                keypair,
                volumesMetadata,
                httpServerDetails,
                httpPortDetails);
        // The database update runs before the file is written, using the hypervisor manager guid
        // of the task and the backup guid captured at construction.
        if (toggleClient.isEnabled(FeatureToggleDefinitions.SECURITY_GROUP_RESTORE)) {
            metadataUpdater.updateMetadataInDataBase(securityGroups.stream().map(SecurityGroupRecord::of).toList(),
                    OsVirtualMachine.of(remoteServer),
                    networks.stream().map(OsNetwork::of).toList(),
                    task.getHypervisorManager().getGuid(),
                    backupInternalId);
        }
        return writeMetadataToFile(protectedEntity, metadata);
    }

    /**
     * Returns null when the additional-metadata toggle is off, or when the call fails. A failure
     * is logged and swallowed, so the export continues without these details.
     */
    private VirtualMachineDetailsResponse fetchHttpServerDetails(VirtualMachine protectedEntity) {
        if (!toggleClient.isEnabled(FeatureToggleDefinitions.OPENSTACK_ADDITIONAL_METADATA)) {
            return null;
        }

        try {
            return clientRegistry.connector().server().httpGet(protectedEntity.getUuid());
        } catch (Exception e) {
            log.error("Failed to fetch server details via http client: {}", protectedEntity.getUuid(), e);
            return null;
        }
    }

    /**
     * This mirrors fetchHttpServerDetails, but an empty list stands in for both "toggle off" and
     * "request failed".
     */
    private List<PortDetailsResponse> fetchHttpPortDetails(Server remoteServer) {
        if (!toggleClient.isEnabled(FeatureToggleDefinitions.OPENSTACK_ADDITIONAL_METADATA)) {
            return List.of();
        }

        try {
            return clientRegistry.connector().port().detailsByDeviceId(remoteServer.getId());
        } catch (Exception e) {
            log.error("Failed to fetch port details via http client for server: {}", remoteServer.getId(), e);
            return List.of();
        }
    }

    private VolumesMetadata fetchVolumesMetadata(Server remoteServer) {
        final List<VolumeAttachedResponse> attachedVolumes = fetchVolumesMetadataWithConnector(remoteServer);
        return VolumesMetadata.from(attachedVolumes);
    }

    /**
     * Runs only under the delete-on-termination toggle and builds a new connector from the client
     * field on every call. Unlike the HTTP detail fetches, exceptions here are not caught and
     * abort the export.
     */
    private List<VolumeAttachedResponse> fetchVolumesMetadataWithConnector(Server remoteServer) {
        if (!toggleClient.isEnabled(FeatureToggleDefinitions.OPENSTACK_DELETE_ON_TERMINATION_RESTORE)) {
            return List.of();
        }
        final OpenstackConnectorProvider connector = clientRegistry.createConnector(client);
        return connector.volume().getAttachedVolumes(remoteServer.getId());
    }

    /**
     * The server only lists group names, so all visible groups are filtered by the server's tenant
     * and by name. For example, a server in tenant T with groups "default" and "web" gets only T's
     * groups with those names, while same-named groups of other tenants are dropped. Results that
     * are not NeutronSecurityGroup instances are discarded.
     */
    private List<NeutronSecurityGroup> fetchSecurityGroups(Server remoteServer) {
        if (remoteServer.getSecurityGroups() == null || remoteServer.getSecurityGroups().isEmpty()) {
            return List.of();
        }
        return client.networking().securitygroup().list().stream()
                .filter(groupByTenant -> groupByTenant.getTenantId().equals(remoteServer.getTenantId()))
                .filter(groupByName -> remoteServer.getSecurityGroups().stream()
                        .anyMatch(secGroup -> secGroup.getName().equals(groupByName.getName())))
                .filter(NeutronSecurityGroup.class::isInstance)
                .map(NeutronSecurityGroup.class::cast)
                .toList();
    }

    /**
     * Lists every floating IP visible to the client and keeps those attached to one of this VM's
     * ports. An empty port list therefore yields an empty result.
     */
    private List<? extends NetFloatingIP> fetchFloatingIps(List<? extends Port> ports) {
        var portsIds = ports.stream().map(IdEntity::getId).toList();
        return client.networking().floatingip().list().stream().filter(fip -> portsIds.contains(fip.getPortId())).toList();
    }

    /**
     * Returns null when the server has no key name. Otherwise the keypair is fetched by that name
     * and cast to NovaKeypair.
     */
    private NovaKeypair fetchKeyPairOrNull(Server remoteServer) {
        if (remoteServer.getKeyName() != null) {
            return (NovaKeypair) client.compute().keypairs().get(remoteServer.getKeyName());
        }
        return null;
    }

    /**
     * Produces one file per attached volume id. Ids for which the block-storage API returns null
     * are skipped, so there can be fewer files than attachments.
     */
    private List<BackupFile> exportVolumeMetadata(VirtualMachine protectedEntity, Server remoteServer) {

        return remoteServer.getOsExtendedVolumesAttached()
                .stream()
                .map(volumeId -> client.blockStorage().volumes().get(volumeId))
                .filter(Objects::nonNull)
                .map(volume -> writeMetadataToFile(protectedEntity, volume))
                .toList();

    }

    /**
     * Yields at most one file. A server with no image id, or an image lookup that returns null,
     * produces an empty list.
     */
    private List<BackupFile> exportImageMetadata(VirtualMachine protectedEntity, Server remoteServer) {
        return Optional.ofNullable(remoteServer.getImageId())
                .map(volumeId -> client.imagesV2().get(volumeId))
                .map(image -> Collections.singletonList(writeMetadataToFile(protectedEntity, image)))
                .orElse(Collections.emptyList());

    }


    /**
     * Lists all ports visible to the client and keeps those whose device id equals this server's
     * id.
     */
    private List<? extends org.openstack4j.model.network.Port> fetchPorts(Server remoteServer) {
        return client.networking().port().list()
                .stream().filter(port -> port.getDeviceId().equals(remoteServer.getId()))
                .toList();
    }

    /**
     * Builds an id-to-network map from all visible networks, then maps each port to its network. A
     * network carrying two of the VM's ports appears twice, and ports whose network is not listed
     * are dropped. Collectors.toMap throws if two networks share an id.
     */
    private List<? extends org.openstack4j.model.network.Network> fetchNetworks(List<? extends org.openstack4j.model.network.Port> ports) {
        Map<String, ? extends org.openstack4j.model.network.Network> networkIdToNetworkMap =
                client.networking()
                        .network()
                        .list()
                        .stream()
                        .collect(Collectors.toMap(IdEntity::getId, Function.identity()));

        return ports.stream()
                .map(Port::getNetworkId)
                .map(networkIdToNetworkMap::get)
                .filter(Objects::nonNull)
                .toList();
    }

    /**
     * The file is named "<vm uuid><extension>" under the legacy staging path. The transfer path
     * wins over both local writers, and on the local paths the returned BackupFile gets no size.
     */
    @SneakyThrows
    private BackupFile writeMetadataToFile(VirtualMachine protectedEntity, InstanceMetadata metadata) {
        // The same name is passed to the transfer API, which receives only its file-name part.
        final String metaFilePath = new LegacyExportStagingPath(task, protectedEntity).filePath(String.format("%s%s", protectedEntity.getUuid(), extension));
        String serializedMetadata = OBJECT_MAPPER.writeValueAsString(metadata);
        if (useTransferApiForDiskAttachmentMetadata) {
            return writeMetadataWithTransferApi(metaFilePath, serializedMetadata, backupFileFormat, transferSourceFormat());
        }
        if (toggleClient.isEnabled(FeatureToggleDefinitions.NIO_MIGRATION)) {
            Files.writeString(fileSystem.getPath(metaFilePath), serializedMetadata, StandardCharsets.UTF_8);
        } else {
            FileUtils.writeStringToFile(new File(metaFilePath), serializedMetadata, StandardCharsets.UTF_8);
        }
        return new BackupFile(metaFilePath, backupFileFormat);
    }

    /**
     * Names the file after the volume id and links it to the disk row found by that volume uuid
     * alone.
     */
    private BackupFile writeMetadataToFile(VirtualMachine protectedEntity, Volume volume) {
        final String metaFilePath = new LegacyExportStagingPath(task, protectedEntity).filePath(String.format("%s%s", volume.getId(), extension));
        return writeMetadataToFile(() -> virtualMachineDiskRepository.getByUuid(volume.getId()), volume, metaFilePath);
    }

    /**
     * Names the file after the image id, but looks up the disk by both the image id and this VM's
     * guid.
     */
    private BackupFile writeMetadataToFile(VirtualMachine protectedEntity, Image image) {
        final String metaFilePath = new LegacyExportStagingPath(task, protectedEntity).filePath(String.format("%s%s", image.getId(), extension));
        return writeMetadataToFile(() -> virtualMachineDiskRepository.getByUuidAndVm(image.getId(), protectedEntity.getGuid()), image, metaFilePath);
    }


    /**
     * Routes each volume or image document to one writer. The disk supplier is evaluated only
     * inside the chosen writer, and all three writers tag files with volumeBackupFileFormat.
     */
    private <T> BackupFile writeMetadataToFile(Supplier<OpenstackVirtualMachineDisk> virtualMachineDiskSupplier, T metadata, String metaFilePath) {
        if (useTransferApiForDiskAttachmentMetadata) {
            return transferMetadataToFile(virtualMachineDiskSupplier, metadata, metaFilePath);
        }
        return toggleClient.isEnabled(FeatureToggleDefinitions.NIO_MIGRATION) ?
                newWriteMetadataToFile(virtualMachineDiskSupplier, metadata, metaFilePath) :
                oldWriteMetadataToFile(virtualMachineDiskSupplier, metadata, metaFilePath);
    }

    /**
     * Here the disk lookup happens after a successful transfer. A failed transfer throws first, so
     * the repository is never queried.
     */
    @SneakyThrows
    private <T> BackupFile transferMetadataToFile(Supplier<OpenstackVirtualMachineDisk> virtualMachineDiskSupplier, T metadata, String metaFilePath) {
        String serializedMetadata = OBJECT_MAPPER.writeValueAsString(metadata);
        BackupFile backupFile = writeMetadataWithTransferApi(
                metaFilePath,
                serializedMetadata,
                volumeBackupFileFormat,
                TransferSourceFormat.DISK_METADATA
        );
        // A missing disk row leaves the file without a disk link rather than failing.
        Optional.ofNullable(virtualMachineDiskSupplier.get())
                .map(OpenstackVirtualMachineDisk::getNameAndGuid)
                .ifPresent(backupFile::setVmDisk);
        return backupFile;
    }

    /**
     * Only the last path element is sent with the content. For example, "/stage/vm/abc.json.inc"
     * is transferred as "abc.json.inc", while the returned BackupFile keeps the full destination
     * path.
     */
    private BackupFile writeMetadataWithTransferApi(String destinationPath, String content, BackupFileFormat format, TransferSourceFormat transferSourceFormat) {
        String fileName = java.nio.file.Path.of(destinationPath).getFileName().toString();
        TransferRequest metadataTransfer = TransferRequests.text()
                .utf8(transferSourceFormat, fileName, content);
        TransferResult transferResult = transferApi.transfer(metadataTransfer);
        // A failed transfer throws IllegalStateException, which aborts export, so no partial file
        // list is returned.
        if (!transferResult.isSuccess()) {
            throw new IllegalStateException("Metadata transfer failed: " + TransferResultMapper.failureMessage(transferResult));
        }
        BackupFile backupFile = new BackupFile(destinationPath, format);
        // The size is the UTF-8 byte count of the content, not its character count, because no
        // local file exists to measure. For example, "é" counts as 2 bytes.
        backupFile.setSize((long) content.getBytes(StandardCharsets.UTF_8).length);
        return backupFile;
    }

    /**
     * Derived from the current instance format: the full-backup format maps to VM_METADATA and any
     * other format to VM_METADATA_INCREMENTAL.
     */
    private TransferSourceFormat transferSourceFormat() {
        return backupFileFormat == BackupFileFormat.VM_META_OPENSTACK
                ? TransferSourceFormat.VM_METADATA
                : TransferSourceFormat.VM_METADATA_INCREMENTAL;
    }

    /**
     * This is the commons-io writer used when NIO_MIGRATION is off. It resolves the disk before
     * writing and measures the size from the written file.
     */
    @SneakyThrows
    private <T> BackupFile oldWriteMetadataToFile(Supplier<OpenstackVirtualMachineDisk> virtualMachineDiskSupplier, T metadata, String metaFilePath) {
        File destination = new File(metaFilePath);
        OpenstackVirtualMachineDisk vmDisk = virtualMachineDiskSupplier.get();
        FileUtils.writeStringToFile(destination, new ObjectMapper().writeValueAsString(metadata), StandardCharsets.UTF_8);
        final BackupFile backupFile = new BackupFile(metaFilePath, volumeBackupFileFormat);
        Optional.ofNullable(vmDisk).map(OpenstackVirtualMachineDisk::getNameAndGuid).ifPresent(backupFile::setVmDisk);
        backupFile.setSize(FileUtils.sizeOf(destination));
        return backupFile;
    }

    /**
     * This is the NIO writer used when NIO_MIGRATION is on. It resolves the path through the
     * injected FileSystem rather than the default one, and reads the size back from that path.
     */
    @SneakyThrows
    private <T> BackupFile newWriteMetadataToFile(Supplier<OpenstackVirtualMachineDisk> virtualMachineDiskSupplier, T metadata, String metaFilePath) {
        Path path = fileSystem.getPath(metaFilePath);
        OpenstackVirtualMachineDisk vmDisk = virtualMachineDiskSupplier.get();
        Files.writeString(path, new ObjectMapper().writeValueAsString(metadata), StandardCharsets.UTF_8);
        final BackupFile backupFile = new BackupFile(metaFilePath, volumeBackupFileFormat);
        Optional.ofNullable(vmDisk).map(OpenstackVirtualMachineDisk::getNameAndGuid).ifPresent(backupFile::setVmDisk);
        backupFile.setSize(Files.size(path));
        return backupFile;
    }
}

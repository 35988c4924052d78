/*
 * Handles Ceph-backed OpenStack disks: it exports incremental backups together with their diff
 * lists, builds Ceph API clients from stored storage-provider settings, checks for and deletes
 * Ceph snapshots across a VM's volumes, and merges restored full and incremental files. A VM's
 * Ceph volumes are found by loading the VM and the volume-type storages of its hypervisor manager.
 * Each disk's volume type is then matched to a storage UUID, and the pool is searched for a volume
 * whose name contains the disk UUID. Each Ceph API here is built through createApi, which reads
 * the provider's Ceph settings on every call. Incremental export writes an incremental file and a
 * JSON diff file side by side, and mergeFiles later looks for the diff at the incremental path
 * plus ".diff".
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.ceph;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.TypeFactory;

import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.ProtectedEntitySnapshot;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.TaskFiles;
import eu.jaldato.vprotect.engine.api.domain.VirtualMachineDisk;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.ProtectedEntity;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.api.enums.BackupFileFormat;
import eu.jaldato.vprotect.engine.api.enums.HypervisorManagerType;
import eu.jaldato.vprotect.engine.api.enums.UnderlyingStorageType;
import eu.jaldato.vprotect.engine.exception.ExternalAPIException;
import eu.jaldato.vprotect.engine.shared.ceph.CephConnectionProperties;
import eu.jaldato.vprotect.engine.shared.ceph.CephDiff;
import eu.jaldato.vprotect.engine.shared.ceph.CephIncrementalHandler;
import eu.jaldato.vprotect.engine.shared.stage.LegacyExportStagingPath;
import eu.jaldato.vprotect.engine.task.controller.TaskControllerRouter;
import eu.jaldato.vprotect.engine.util.FileUtil;
import eu.jaldato.vprotect.engine.util.QemuUtil;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.OpenstackCephDeviceConnectorFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.OpenstackCommandExecutor;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackHypervisorStorageRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackStorageProviderRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackVirtualMachineDiskRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackVirtualMachineRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackCephSettings;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackHypervisorStorage;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackProtectedEntitySnapshot;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackStoragePool;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackStorageProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachine;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.exception.OpenStackException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.SneakyThrows;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Collaborators arrive through the Lombok-generated constructor in field declaration order. Every
 * field is final, so the class keeps no per-call state between operations.
 */
@AllArgsConstructor
public class OpenStackCephOperations {
    private static final Logger log = LogManager.getLogger(OpenStackCephOperations.class);

    /**
     * Length of a canonical hyphenated UUID string. extractVolumeUuid keeps this many trailing
     * characters of the volume name before "@".
     */
    private static final int UUID_LENGTH = 36;
    /**
     * Suffix that turns an incremental file path into its diff file path. writeDiffsToFile naming
     * (via pickDiffPath) and mergeFiles lookup both depend on it matching.
     */
    private static final String DIFF_EXTENSION = ".diff";

    private final OpenstackVirtualMachineRepository virtualMachineRepository;
    private final OpenstackVirtualMachineDiskRepository virtualMachineDiskRepository;
    final OpenstackHypervisorStorageRepository hypervisorStorageRepository;
    private final OpenstackStorageProviderRepository storageProviderRepository;
    private final OpenstackCommandExecutor commandExecutor;
    private final OpenstackCephDeviceConnectorFactory cephDeviceConnectorFactory;

    /**
     * Pairs a Ceph volume name found in a pool with that pool's name and the VM disk it was
     * matched to. The combined "pool/name" path is what listSnapshots and removeSnapshot receive.
     */
    private record OpenStackCephVolume(
            String name,
            String poolName,
            OpenstackVirtualMachineDisk virtualMachineDisk
    ) {
        /**
         * Empty unless both parts are set. For example, pool "volumes" and name "volume-abc" give
         * "volumes/volume-abc".
         */
        public Optional<String> getVolumePath() {
            if (name != null && poolName != null) {
                return Optional.of("%s/%s".formatted(poolName, name));
            }
            return Optional.empty();
        }

        /**
         * Use this where a missing path is an error. The exception message shows both parts so the
         * null one can be identified.
         */
        public String getRequiredVolumePath() {
            return getVolumePath()
                    .orElseThrow(() -> new IllegalStateException("CephVolume has no pool/name defined (name=%s, pool=%s)"
                            .formatted(name, poolName)));
        }
    }

    /**
     * SneakyThrows lets checked I/O exceptions from the file steps propagate without being
     * declared. The result list always has two entries, the raw incremental file first and then
     * the diff file.
     */
    @SneakyThrows
    public List<BackupFile> exportIncremental(List<CephDiff> diffs, String volumeName, String nbdDevice, VirtualMachine vm, Task task) {
        String destinationPath = new LegacyExportStagingPath(task, vm).path();
        // pickPath throws for a non-OpenStack VM, so that case fails before anything is written.
        String fixedDestinationPath = pickPath(volumeName, vm, destinationPath);
        final File nbdPath = FileUtil.fetchReadableFileOrThrow(nbdDevice);
        // The incremental content is read from the NBD device at the regions listed in diffs.
        final Path incFilePath = CephIncrementalHandler.writeIncrementalToFile(diffs, nbdPath, fixedDestinationPath).toPath();
        // Uses the same staging directory as the incremental file. For an OpenStack VM this yields
        // the incremental path plus ".diff", the exact name mergeFiles reads back during restore.
        final Path diffFilePath = writeDiffsToFile(diffs, pickDiffPath(volumeName, vm, destinationPath));

        OpenStackCephMapper mapper = OpenStackCephMapper.of(virtualMachineRepository, virtualMachineDiskRepository);
        return List.of(
                mapper.toRawIncBackupFile(vm, volumeName, incFilePath),
                mapper.toDiffBackupFile(vm, volumeName, diffFilePath)
        );
    }

    /**
     * The disk's volume type is used as a hypervisor storage UUID to find the storage provider. An
     * unknown UUID raises ExternalAPIException from getStorageProvider.
     */
    public OpenStackCephApi fetchCephApi(Task task, VirtualMachineDisk virtualMachineDisk) {
            OpenstackStorageProvider targetStorage = getStorageProvider(task, virtualMachineDisk.getVolumeType());
            return createApi(targetStorage);

    }

    /**
     * Same resolution as the overload above, for the OpenStack-specific disk model that
     * fetchVolumes produces.
     */
    public OpenStackCephApi fetchCephApi(Task task, OpenstackVirtualMachineDisk virtualMachineDisk) {
            OpenstackStorageProvider targetStorage = getStorageProvider(task, virtualMachineDisk.getVolumeType());
            return createApi(targetStorage);
    }

    /**
     * An OpenStack VM gives dest/<last 36 chars before "@">.inc.diff. Any other entity keeps the
     * text after the first "/" with "@" replaced by "#". For example, "pool/vol@snap" gives
     * dest/vol#snap.inc.diff.
     */
    public static String pickDiffPath(String volumeName, ProtectedEntity pe, String destinationPath) {
        if (pe instanceof VirtualMachine && HypervisorManagerType.OPENSTACK.equals(((VirtualMachine) pe).getHvmType())) {
            return destinationPath + File.separator + extractVolumeUuid(volumeName) + ".inc" + DIFF_EXTENSION;
        } else {
            return destinationPath + File.separator + StringUtils.replace(StringUtils.substringAfter(volumeName, "/"), "@", "#") + ".inc"+ DIFF_EXTENSION;
        }
    }

    /**
     * Collects the distinct provider GUIDs of every storage under the hypervisor manager and skips
     * pools that have no provider. It builds one API per provider, so two storages sharing a
     * provider produce one API.
     */
    public List<OpenStackCephApi> getCephApisFromHypervisorManager(String hypervisorManagerGuid, Task task) {
        List<String> storageProviders = hypervisorStorageRepository.listByHvManager(hypervisorManagerGuid).stream()
                .map(OpenstackHypervisorStorage::getStoragePool)
                .map(OpenstackStoragePool::getStorageProvider)
                .filter(Objects::nonNull)
                .map(NameAndGuid::getGuid)
                .distinct()
                .toList();
        return storageProviders.stream()
                .map(guid -> storageProviderRepository.get(guid))
                .map(this::createApi)
                .toList();
    }

    /**
     * Keeps only the last path segment. "pool/vol" and "vol" both give "vol", and blank input
     * throws instead.
     */
    public static String extractVolumeId(String diskName) {
        if (StringUtils.isBlank(diskName)) {
            throw new IllegalArgumentException("Value is blank. Expected string in format ceph_pool_name/ceph_volume_id or ceph_volume_id");
        }
        return Path.of(diskName).getFileName().toString();
    }

    /**
     * For restore, the target storage comes from the task file recorded for this disk, not from
     * the disk's own volume type.
     */
    public OpenStackCephApi fetchCephApiForRestore(Task task, OpenstackVirtualMachineDisk virtualMachineDisk) {
        return fetchCephApiForRestore(task, virtualMachineDisk.getGuid(), virtualMachineDisk.getName());
    }

    private OpenStackCephApi fetchCephApiForRestore(Task task, String diskGuid, String diskName) {
        // Task files are matched on the original disk GUID. If several match, findAny may return
        // any of them.
        Optional<TaskFiles> taskFiles = getDiskTaskFiles(task, diskGuid);
        if (taskFiles.isEmpty()) {
            throw new IllegalArgumentException(String.format("Can not find task files for virtual machine disk: %s [%s]", diskName, diskGuid));
        }
        final String targetStorageId = taskFiles.get().getStorageId();
        OpenstackStorageProvider storageProvider = getStorageProvider(task, targetStorageId);
        return createApi(storageProvider);
    }

    /**
     * restoredFiles maps a backup-file GUID to its local restored path. The merge works on those
     * files, with the incremental applied into the full one.
     */
    public void mergeFiles(BackupFile bff, BackupFile bfi, Map<String, String> restoredFiles) throws IOException {
        // Image disks return without any merge, leaving both restored files as they are.
        if (virtualMachineDiskRepository.get(bfi.getVmDisk().getGuid()).isImage()) {
            return;
        }

        // Either file being Ceph-backed selects the Ceph merge, so a mixed pair is never handed to
        // the qcow2 merge.
        if (UnderlyingStorageType.CEPH.equals(bff.getUnderlyingStorageType())
                || UnderlyingStorageType.CEPH.equals(bfi.getUnderlyingStorageType())
        ) {
            final String filePathFull = restoredFiles.get(bff.getGuid());
            final String filePathInc = restoredFiles.get(bfi.getGuid());
            // The diff file is expected at the restored incremental path plus ".diff", matching
            // how exportIncremental names it.
            final File filePathCbt = new File(filePathInc + DIFF_EXTENSION);
            final List<CephDiff> diffs = readFromFile(filePathCbt);
            CephIncrementalHandler.mergeIncremental(diffs, filePathFull, filePathInc);
        } else {
            QemuUtil.mergeQcow2(bff, bfi, restoredFiles);
        }
    }

    /**
     * Parses the JSON array that writeDiffsToFile produces. Unknown properties are ignored, so
     * extra fields in the file do not fail the read.
     */
    @SneakyThrows
    public static List<CephDiff> readFromFile(File diff) {
        return new ObjectMapper()
                .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
                .readValue(
                        diff,
                        TypeFactory.defaultInstance().constructCollectionType(List.class, CephDiff.class)
                );
    }

    /**
     * Requires the snapshot on every Ceph volume of a disk that is included in backup. Excluded,
     * absent or unsupported disks are not checked.
     */
    public boolean isSnapshotPresentOnAllCephVolumes(Task task, ProtectedEntitySnapshot snapshot) {
        List<OpenStackCephVolume> cephVolumes = fetchVolumes(snapshot.getProtectedEntity().getGuid()).stream()
                .filter(v -> isIncludedInBackup(v.virtualMachineDisk()))
                .filter(v -> v.getVolumePath().isPresent())
                .toList();

        // allMatch on an empty stream would return true, so the empty case is answered false
        // explicitly, with a warning.
        if (cephVolumes.isEmpty()) {
            log.warn("No Ceph volumes found for snapshot {}", snapshot.getUuid());
            return false;
        }

        return cephVolumes.stream()
                .allMatch(volume -> isCephSnapshotExists(volume, task, snapshot.getUuid()));
    }

    /**
     * volumeName is expected in the form "...volume-<uuid>@<snapshot>". The disk is first set from
     * the trailing-36-character UUID, then replaced if a VM disk's UUID equals the text after
     * "volume-", ignoring case.
     */
    public BackupFile toRawOrMetaFullBackupFile(VirtualMachine vm, String path, String volumeName, BackupFileFormat format) {
        BackupFile backupFile = assignVmDisk(vm, volumeName);
        // Strips only the last "@" part, so a snapshot suffix does not leak into the UUID compared
        // below.
        String volumeNameWithoutSnapshotUuid = StringUtils.substringBeforeLast(volumeName, "@");
        if (HypervisorManagerType.OPENSTACK.equals(vm.getHvmType())) {
            String volumeUuid = StringUtils.substringAfter(volumeNameWithoutSnapshotUuid, "volume-");
            virtualMachineDiskRepository.list(vm.getGuid()).stream()
                    .filter(disk -> disk.getUuid().equalsIgnoreCase(volumeUuid))
                    .findFirst()
                    .map(OpenstackVirtualMachineDisk::getNameAndGuid)
                    .ifPresent(backupFile::setVmDisk);
            backupFile.setFormat(format);
            backupFile.setPath(path);
            // The size is read from the file at path, so the file must already exist when this is
            // called.
            backupFile.setSize(FileUtils.sizeOf(new File(path)));
            backupFile.setMountable(true);
            backupFile.setUnderlyingStorageType(UnderlyingStorageType.CEPH);
            return backupFile;
        } else {
            throw new OpenStackException("Only OpenStack VM should be exported via OpenStack flow");
        }
    }

    /**
     * Missing settings or blank values become empty strings, so the builder never receives null
     * configuration or key fields.
     */
    public CephConnectionProperties createConnectionProperties(OpenstackStorageProvider storageProvider) {
        OpenstackCephSettings cephSettings = storageProviderRepository.getCephSettingDetails(storageProvider.getGuid());
        String storageConfiguration = isCephConfigEmpty(cephSettings) ? "" : cephSettings.getCephConfiguration();
        String storageAuthKey = isCephAuthKeyEmpty(cephSettings) ? "" : cephSettings.getCephAuthKey();

        return CephConnectionProperties.builder()
                .storageProviderGuid(storageProvider.getGuid())
                .user(storageProvider.getUser())
                .storageConfiguration(storageConfiguration)
                .storageAuthKey(storageAuthKey)
                .build();
    }

    /**
     * Unlike isSnapshotPresentOnAllCephVolumes, these overloads return true if any volume has the
     * snapshot, and they do not filter by backup inclusion.
     */
    public boolean isSnapshotExists(Task task, ProtectedEntitySnapshot snapshot) {
        return isSnapshotExists(task, snapshot.getProtectedEntity().getGuid(), snapshot.getUuid());
    }

    public boolean isSnapshotExists(Task task, OpenstackProtectedEntitySnapshot snapshot) {
        return isSnapshotExists(task, snapshot.getProtectedEntity().getGuid(), snapshot.getUuid());
    }

    /**
     * With no VM, no storages or no matched volumes, the stream is empty and the result is false.
     */
    private boolean isSnapshotExists(Task task, String protectedEntityGuid, String snapshotUuid) {
        List<OpenStackCephVolume> cephVolumes = fetchVolumes(protectedEntityGuid);

        return cephVolumes.stream()
                .filter(v -> v.getVolumePath().isPresent())
                .anyMatch(volume -> isCephSnapshotExists(volume, task, snapshotUuid));
    }

    /**
     * Each call builds a new API, and a snapshot counts only when its name exactly equals the
     * snapshot UUID.
     */
    private boolean isCephSnapshotExists(OpenStackCephVolume volume, Task task, String snapshotUuid) {
        OpenStackCephApi cephApi = fetchCephApi(task, volume.virtualMachineDisk());
        if (volume.getVolumePath().isEmpty()) {
            throw new IllegalArgumentException("Volume %s path is empty".formatted(volume.name()));
        }
        return cephApi.listSnapshots(volume.getVolumePath().get()).stream()
                .anyMatch(snapshot -> Objects.equals(snapshot.getName(), snapshotUuid));
    }

    /**
     * targetStorageId is treated as a hypervisor storage UUID. An unknown UUID raises
     * ExternalAPIException, and a pool without a provider raises IllegalArgumentException.
     */
    private OpenstackStorageProvider getStorageProvider(Task task, String targetStorageId) {
        final OpenstackHypervisorStorage hypervisorStorage = hypervisorStorageRepository.getByUuid(targetStorageId);
        if (hypervisorStorage == null) {
            throw new ExternalAPIException(String.format("No storage with uuid %s found in database", targetStorageId));
        }
        final OpenstackStoragePool storagePool = hypervisorStorage.getStoragePool();
        if (storagePool.getStorageProvider() == null) {
            throw new IllegalArgumentException(String.format("Storage Provider is not set for Hypervisor Storage:%s [%s]", hypervisorStorage.getName(), hypervisorStorage.getGuid()));
        }
        return storageProviderRepository.get(storagePool.getStorageProvider().getGuid());
    }

    private BackupFile assignVmDisk(VirtualMachine vm, String volumeName) {
        BackupFile dataBackupFile = new BackupFile();
        assignOpenStackVmDisk(dataBackupFile, vm, volumeName);
        return dataBackupFile;
    }

    /**
     * Null entries in the task file list are skipped before matching.
     */
    private static Optional<TaskFiles> getDiskTaskFiles(Task task, String diskGuid) {
        return task.getTaskFiles().stream()
                .filter(Objects::nonNull)
                .filter(tf -> Objects.equals(tf.getOriginalDiskGuid(), diskGuid))
                .findAny();
    }

    public void deleteCephSnapshot(ProtectedEntitySnapshot snapshot, Task task) {
        deleteCephSnapshot(snapshot.getProtectedEntity().getGuid(), snapshot.getUuid(), task);
    }

    public void deleteCephSnapshot(OpenstackProtectedEntitySnapshot snapshot, Task task) {
        deleteCephSnapshot(snapshot.getProtectedEntity().getGuid(), snapshot.getUuid(), task);
    }

    /**
     * Acts on every resolved volume, including disks excluded from backup. Volumes without the
     * snapshot are left untouched.
     */
    private void deleteCephSnapshot(String protectedEntityGuid, String snapshotUuid, Task task) {
        List<OpenStackCephVolume> cephVolumes = fetchVolumes(protectedEntityGuid);

        cephVolumes.stream()
                .filter(v -> v.getVolumePath().isPresent())
                .forEach(volume -> removeCephSnapshotIfExists(volume, task, snapshotUuid));
    }

    /**
     * Removes every listed snapshot whose name equals snapshotUuid. If none match, nothing
     * happens.
     */
    private void removeCephSnapshotIfExists(OpenStackCephVolume cephVolume, Task task, String snapshotUuid) {
        final String volumePath = cephVolume.getRequiredVolumePath();
        OpenstackVirtualMachineDisk virtualMachineDisk = cephVolume.virtualMachineDisk();
        OpenStackCephApi cephApi = fetchCephApi(task, virtualMachineDisk);
        cephApi.listSnapshots(volumePath).stream()
                .filter(snapshot -> snapshot.getName().equals(snapshotUuid))
                .forEach(snapshot -> cephApi.removeSnapshot(volumePath, snapshot.getName()));
    }

    /**
     * A disk counts only when it is present, supported and not excluded, which is the set
     * isSnapshotPresentOnAllCephVolumes checks.
     */
    private static boolean isIncludedInBackup(OpenstackVirtualMachineDisk disk) {
        return disk.isPresent() && disk.isSupported() && !disk.isExcludedFromBackup();
    }

    /**
     * Each disk with a volume type leads to a Ceph volume listing on its pool, so the cost grows
     * with the number of disks. Disks that cannot be linked are dropped silently.
     */
    private List<OpenStackCephVolume> fetchVolumes(String vmGuid) {
        OpenstackVirtualMachine virtualMachine = virtualMachineRepository.get(vmGuid);
        if (virtualMachine == null) {
            return Collections.emptyList();
        }

        List<OpenstackHypervisorStorage> hypervisorStorages = fetchOpenstackHvStorage(virtualMachine);
        if (hypervisorStorages.isEmpty()) {
            return Collections.emptyList();
        }

        return virtualMachineDiskRepository.list(vmGuid).stream()
                .filter(disk -> disk.getVolumeType() != null)
                .map(virtualMachineDisk -> linkCephDiskWithVmDisk(virtualMachineDisk, hypervisorStorages))
                .filter(Optional::isPresent)
                .map(Optional::get)
                .toList();
    }

    /**
     * Keeps only OpenStack volume-type storages whose pool has a name, because
     * linkCephDiskWithVmDisk needs that pool name. A VM without a hypervisor manager yields none.
     */
    private List<OpenstackHypervisorStorage> fetchOpenstackHvStorage(OpenstackVirtualMachine virtualMachine) {
        if (virtualMachine.getHypervisorManager() != null) {
            return hypervisorStorageRepository.listByHvManager(virtualMachine.getHypervisorManager().getGuid()).stream()
                    .filter(storage -> storage.getType() == UnderlyingStorageType.OPENSTACK_VOLUME_TYPE)
                    .filter(storage -> storage.getStoragePool() != null && storage.getStoragePool().getName() != null)
                    .toList();
        }
        return Collections.emptyList();
    }

    /**
     * The disk's volume type is compared with storage UUIDs, and the first match wins. Without a
     * match, or without a named pool, the disk has no Ceph volume.
     */
    private Optional<OpenStackCephVolume> linkCephDiskWithVmDisk(OpenstackVirtualMachineDisk vmDisk, List<OpenstackHypervisorStorage> hypervisorStorages) {
        String volumeType = vmDisk.getVolumeType();

        if (volumeType == null) {
            return Optional.empty();
        }

        Optional<OpenstackHypervisorStorage> hypervisorStorage = hypervisorStorages.stream()
                .filter(candidate -> volumeType.equals(candidate.getUuid()))
                .findFirst();
        if (hypervisorStorage.isEmpty()) {
            return Optional.empty();
        }

        OpenstackHypervisorStorage storage = hypervisorStorage.get();
        OpenstackStoragePool storagePool = storage.getStoragePool();

        if (storagePool != null && storagePool.getName() != null) {
            OpenStackCephApi api = getCephApi(storagePool);
            Optional<String> volumeName = fetchVolumeName(vmDisk.getUuid(), storagePool.getName(), api);
            return volumeName.map(s -> new OpenStackCephVolume(s, storagePool.getName(), vmDisk));
        }

        return Optional.empty();
    }

    /**
     * Matches by substring, so a pool volume such as "volume-<uuid>" is found from the bare disk
     * UUID. When several names contain it, the first one listed is used.
     */
    private Optional<String> fetchVolumeName(String diskUuid, String poolName, OpenStackCephApi api) {
        return api.listVolumes(poolName).stream()
                .filter(volume -> volume.contains(diskUuid))
                .findFirst();
    }

    /**
     * Builds a new API from the pool's provider on each call; nothing is cached between disks.
     */
    private OpenStackCephApi getCephApi(OpenstackStoragePool storagePool) {
        OpenstackStorageProvider storageProvider = storageProviderRepository.get(storagePool.getStorageProvider().getGuid());
        return createApi(storageProvider);
    }

    /**
     * This is the single construction point for Ceph APIs. It reads connection properties from the
     * repository on every call and passes this instance to the API.
     */
    public OpenStackCephApi createApi(OpenstackStorageProvider storageProvider) {
        CephConnectionProperties properties = createConnectionProperties(storageProvider);
        return OpenStackCephApi.of(properties, this, commandExecutor, cephDeviceConnectorFactory);
    }

    private static String extractVolumeUuid(String snapshotName) {
        return StringUtils.right(StringUtils.substringBefore(snapshotName, "@"), UUID_LENGTH);
    }

    /**
     * Non-OpenStack VMs throw here, before either lookup. When neither lookup finds a disk, the
     * backup file's VM disk stays unset.
     */
    private void assignOpenStackVmDisk(BackupFile dataBackupFile, VirtualMachine vm, String volumeName) {
        if (vm.getHvmType() != HypervisorManagerType.OPENSTACK) {
            throw new OpenStackException("Openstack VM is the only supported type");
        }

        // The route flag picks between two lookups. Both are keyed by the VM GUID and the UUID
        // extracted from volumeName.
        if (TaskControllerRouter.createProd().enabled()) {
            // look up any disk of the VM matching the volume UUID
            virtualMachineRepository.getAnyDiskForVm(vm.getGuid(), extractVolumeUuid(volumeName))
                    .ifPresent(dataBackupFile::setVmDisk);
        } else {
            final OpenstackVirtualMachineDisk virtualMachineDisk = virtualMachineDiskRepository.getByUuidAndVm(extractVolumeUuid(volumeName), vm.getGuid());
            // A null result from the lookup is wrapped so that a missing disk leaves the field
            // unset instead of failing.
            final Optional<NameAndGuid> vmDisk = Optional.ofNullable(virtualMachineDisk).map(OpenstackVirtualMachineDisk::getNameAndGuid);
            vmDisk.ifPresent(dataBackupFile::setVmDisk);

        }
    }
    /**
     * Serializes the diffs as one UTF-8 JSON array. Commons IO creates missing parent directories
     * and overwrites an existing file.
     */
    @SneakyThrows
    private static Path writeDiffsToFile(List<CephDiff> diffs, String destinationPath) {
        final Path diffFilePath = Paths.get(destinationPath);
        FileUtils.writeStringToFile(diffFilePath.toFile(), new ObjectMapper().writeValueAsString(diffs), StandardCharsets.UTF_8);
        return diffFilePath;
    }
    /**
     * A null settings object counts the same as a blank key.
     */
    private static boolean isCephAuthKeyEmpty(OpenstackCephSettings cephSettings) {
        if (cephSettings == null) {
            return true;
        }
        return StringUtils.isBlank(cephSettings.getCephAuthKey());
    }

    /**
     * A null settings object counts the same as blank configuration.
     */
    public static boolean isCephConfigEmpty(OpenstackCephSettings cephSettings) {
        if (cephSettings == null) {
            return true;
        }
        return StringUtils.isBlank(cephSettings.getCephConfiguration());
    }

    /**
     * Gives dest/<volume UUID>.inc, the base name that pickDiffPath extends with ".diff" for
     * OpenStack VMs.
     */
    public static String pickPath(String volumeName, VirtualMachine virtualMachine, String destinationPath) {
        if (!HypervisorManagerType.OPENSTACK.equals(virtualMachine.getHvmType())) {
            throw new OpenStackException("Should export only OpenStack VirtualMachine entity");
        } else {
            return destinationPath + File.separator + extractVolumeUuid(volumeName) + ".inc";
        }
    }

}

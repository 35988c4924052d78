/*
 * Drives the rbd, ceph and qemu-img command-line tools against a Ceph cluster that backs OpenStack
 * volumes, for backup export, snapshot handling and restore import. Each command gets the user id,
 * keyring file and config file held in the fields, and the factory method `of` writes those two
 * files to disk before building the instance. A full export runs rbd export into a staging path,
 * reads the image format with qemu-img, and hands the file to cephOperations to build the
 * BackupFile. An incremental export connects the snapshot as a local device, reads an rbd diff as
 * JSON and passes both to cephOperations. A restore purges and removes the existing image, then
 * imports the restored file under the same name.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.ceph;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.TypeFactory;

import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.api.enums.BackupFileFormat;
import eu.jaldato.vprotect.engine.common.libvirt.LibvirtDiskFormat;
import eu.jaldato.vprotect.engine.exception.ExternalAPIException;
import eu.jaldato.vprotect.engine.httpapi.progressmonitor.ProgressMonitor;
import eu.jaldato.vprotect.engine.shared.ceph.CephConnectionProperties;
import eu.jaldato.vprotect.engine.shared.ceph.CephDiff;
import eu.jaldato.vprotect.engine.shared.ceph.CephSnapshot;
import eu.jaldato.vprotect.engine.shared.ceph.CephStats;
import eu.jaldato.vprotect.engine.shared.ceph.exception.ExportCephDiskException;
import eu.jaldato.vprotect.engine.shared.newnodepathfeature.NewNodePathRouter;
import eu.jaldato.vprotect.engine.shared.stage.LegacyExportStagingPath;
import eu.jaldato.vprotect.engine.task.domain.RestoredBackupFile;
import eu.jaldato.vprotect.engine.util.QemuImgInfo;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.OpenstackCephDeviceConnector;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.OpenstackCephDeviceConnectorFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.OpenstackCommandExecutor;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.OpenstackCommandResult;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackHypervisorStorage;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackStoragePool;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.exception.CannotFindHypervisorStorageException;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.exception.StoragePoolNotSetException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import lombok.SneakyThrows;
import lombok.extern.log4j.Log4j2;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.openstack4j.model.storage.block.Volume;

@RequiredArgsConstructor
@Log4j2
public class OpenStackCephApi {

    /**
     * Paired with "json" in each command whose output is parsed by Jackson, so rbd and ceph print
     * machine-readable output instead of tables.
     */
    public static final String FORMAT_FLAG = "--format";
    private static final String QEMU_IMG = "qemu-img";
    /**
     * The keyring and config files are written by `of`, and their absolute paths go into every
     * command through the -k and -c options.
     */
    private final File keyring;
    private final File config;
    /**
     * Passed as --id in every rbd and ceph call.
     */
    private final String user;
    /**
     * Built in `of` to ignore unknown JSON properties, and used only by listStats and
     * listSnapshots; readFromJson and infoJson build their own mappers.
     */
    private final ObjectMapper objectMapper;
    /**
     * Besides the export steps, this also supplies the hypervisor storage repository that
     * fetchHypervisorStorage reads directly.
     */
    private final OpenStackCephOperations cephOperations;
    private final OpenstackCommandExecutor commandExecutor;
    private final OpenstackCephDeviceConnectorFactory cephDeviceConnectorFactory;

    /**
     * snapshotPath is passed on as the current snapshot, and the device flag is always true here.
     * The disk lookup runs once per resulting file, so an empty result skips it, while a device
     * letter matching no disk throws only after the export has already finished.
     */
    public List<BackupFile> exportOpenstackCephDiskIncrementally(VirtualMachine vm, String previousSnap, String snapshotPath, String deviceLetter, Collection<OpenstackVirtualMachineDisk> vmDisks, Task task) {
        List<BackupFile> backupFiles = exportCephDiskIncrementally(vm, previousSnap, snapshotPath, task, true);
        backupFiles.forEach(e -> e.setVmDisk(findOpenstackVmDiskNameAndGuid(deviceLetter, vmDisks)));
        return backupFiles;
    }

    public List<BackupFile> exportCephDiskIncrementally(VirtualMachine virtualMachine, String previousSnap, String currentSnap, Task task, boolean addDeviceParamInCommand) {
        List<BackupFile> backupFiles = new ArrayList<>();
        // Try-with-resources closes the connector when export or diff fails as well as on success.
        try (OpenstackCephDeviceConnector rbdConnector = cephDeviceConnectorFactory.create(currentSnap, user, keyring, config, addDeviceParamInCommand)) {
            // The device path returned here is where exportIncremental reads the changed extents
            // from.
            final String nbdDevicePath = rbdConnector.connect();
            // The diff is read only after the device is connected, so a failing diff still goes
            // through the connector's close.
            List<CephDiff> diffs = fetchSnapshotDiffs(previousSnap, currentSnap);
            backupFiles.addAll(cephOperations.exportIncremental(diffs, currentSnap, nbdDevicePath, virtualMachine, task));
            return backupFiles;
        } catch (Exception exception) {
            // Any failure, including one raised while closing the connector, is rewrapped with
            // both snapshot names.
            throw new ExportCephDiskException(String.format("Ceph disk incremental export has failed - %s %s", previousSnap, currentSnap), exception);
        }
    }

    /**
     * The given disk is set only when cephOperations left the VM disk empty, so a value it set is
     * kept.
     */
    public BackupFile exportDiskFull(VirtualMachine virtualMachine, String snapshotPath, ProgressMonitor progress, OpenstackVirtualMachineDisk virtualMachineDisk, Task task) {
        BackupFile backupFile = exportDiskFull(virtualMachine, snapshotPath, progress, task);
        if (backupFile.getVmDisk() == null){
            backupFile.setVmDisk(virtualMachineDisk.getNameAndGuid());
        }
        return backupFile;
    }

    /**
     * The volume string has the form pool/image. For example "volumes/volume-abc@snap1" yields
     * pool "volumes", and the full string is still passed to rbd export together with -p.
     */
    private BackupFile exportDiskFull(VirtualMachine virtualMachine, String volume, ProgressMonitor progress, Task task) {
        String volumePool = StringUtils.substringBefore(volume, "/");
        String exportDir = getExportPath(virtualMachine, volume, task);
        // The export must finish before qemu-img inspects the file, because the format is read
        // from the exported file itself.
        exportRbdDisk(exportDir, volumePool, volume, progress);
        BackupFileFormat backupFileFormat = fetchBackupFileFormat(exportDir);
        return cephOperations.toRawOrMetaFullBackupFile(virtualMachine, exportDir, volume, backupFileFormat);
    }

    /**
     * Only a format that qemu-img reports as qcow2 (in any letter case) maps to QCOW2. Any other
     * value, including a missing one, falls back to RAW, because equalsIgnoreCase returns false
     * for null.
     */
    private BackupFileFormat fetchBackupFileFormat(String exportedDisk) {
        QemuImgInfo info = infoJson(exportedDisk);
        if (LibvirtDiskFormat.QCOW2.name().equalsIgnoreCase(info.getFormat())) {
            return BackupFileFormat.QCOW2;
        }
        return BackupFileFormat.RAW;
    }

    /**
     * Uses the part after the first "/" as the file name and then swaps "@" for "#". For example
     * "volumes/volume-abc@snap1" becomes a staging file ending in "volume-abc#snap1".
     */
    public String getExportPath(VirtualMachine virtualMachine, String volume, Task task) {
        String volumeName = StringUtils.substringAfter(volume, "/");
        String dir = new LegacyExportStagingPath(task, virtualMachine).filePath(volumeName);
        return StringUtils.replace(dir, "@", "#");
    }

    @SneakyThrows
    public List<CephDiff> fetchSnapshotDiffs(String pool, String volumeName, String firstSnap, String secondSnap) {
        final OpenstackCommandResult exec = commandExecutor.exec(Arrays.asList(
                "rbd", "--id", user,
                "-k", keyring.getAbsolutePath(),
                "-c", config.getAbsolutePath(),
                "diff", "-p", pool, "--image", volumeName, "--from-snap", firstSnap, secondSnap, FORMAT_FLAG, "json"
        ));
        return readFromJson(exec.output());
    }

    @SneakyThrows
    public String removeSnapshot(String volumeName, String snapshotName) {
        commandExecutor.exec(Arrays.asList("rbd",
                "snap",
                "rm",
                String.format("%s@%s", volumeName, snapshotName),
                "--id", user,
                "-k", keyring.getAbsolutePath(),
                "-c", config.getAbsolutePath()
        ));
        return volumeName + "@" + snapshotName;
    }

    @SneakyThrows
    public CephStats listStats() {
        log.debug("Getting stats with `ceph df`");
        OpenstackCommandResult exec = commandExecutor.exec(Arrays.asList(
                "ceph",
                "--id", user,
                "-k", keyring.getAbsolutePath(),
                "-c", config.getAbsolutePath(),
                "df", FORMAT_FLAG, "json"
        ));
        // Maps the JSON of ceph df into CephStats; unknown fields are ignored by the shared
        // mapper.
        return objectMapper.readValue(exec.output(), CephStats.class);
    }

    @SneakyThrows
    public List<String> listVolumes(String pool) {
        OpenstackCommandResult exec = commandExecutor.exec(Arrays.asList(
                "rbd", "--id", user,
                "-c", config.getAbsolutePath(),
                "-k", keyring.getAbsolutePath(),
                "ls", pool
        ));
        // String.split drops trailing empty strings, so a final newline adds no blank entry. Empty
        // output still yields a list holding one empty string.
        return Arrays.stream(exec.output().split("\n"))
                .collect(Collectors.toList());
    }

    @SneakyThrows
    public List<CephSnapshot> listSnapshots(String imageName) {
        OpenstackCommandResult exec = commandExecutor.exec(Arrays.asList(
                "rbd", "--id", user,
                "-c", config.getAbsolutePath(),
                "-k", keyring.getAbsolutePath(),
                "snap",
                "ls",
                imageName,
                FORMAT_FLAG,
                "json"
        ));
        // The array is wrapped with List.of, so callers get an unmodifiable list.
        return List.of(objectMapper.readValue(exec.output(), CephSnapshot[].class));
    }

    /**
     * Overwrites an existing OpenStack volume in place: the Ceph image is named "volume-" plus the
     * volume id, and its pool comes from the hypervisor storage matched to the volume type.
     */
    public void importVolume(Volume volume, RestoredBackupFile restoredBackupFile, Task task) {
        String volumeId = "volume-" + volume.getId();
        Path path = Paths.get(restoredBackupFile.getRestorePath());
        String storagePoolName = fetchStoragePoolName(volume, task);
        try {
            // The existing image is removed first so that rbd import can recreate it under the
            // same name. Only an ExternalAPIException is logged with context before it is
            // rethrown.
            removeVolume(volumeId, storagePoolName);
        } catch (ExternalAPIException e) {
            log.error("Couldn't find volume with name {} in pool {} when trying to overwrite data.", volumeId, storagePoolName);
            throw e;
        }
        importToRbd(path, volumeId, storagePoolName);
    }

    @SneakyThrows
    private void exportRbdDisk(String exportDir, String volumePool, String volumeName, ProgressMonitor progress) {
        commandExecutor.exec(Arrays.asList(
                "rbd", "-p", volumePool,
                "--id", user,
                "-k", keyring.getAbsolutePath(),
                "-c", config.getAbsolutePath(),
                "export", volumeName, exportDir));
        // Progress is reported once, as the size of the finished export file, not as bytes stream
        // in.
        progress.updateByteCount(FileUtils.sizeOf(new File(exportDir)));
    }

    @SneakyThrows
    public OpenStackImportStorageResult importToRbd(Path sourcePath, String volumeId, String destinationPool) {
        OpenstackCommandResult exec = commandExecutor.exec(Arrays.asList(
                "rbd", "--dest-pool", destinationPool,
                "--id", user,
                "-k", keyring.getAbsolutePath(),
                "-c", config.getAbsolutePath(),
                "--image-format", "2",
                "--path", sourcePath.toString(),
                "import", "--dest", volumeId));
        return new OpenStackImportStorageResult(volumeId, exec);
    }

    @SneakyThrows
    private void removeVolume(String volumeId, String pool) {
        // Snapshots are purged before rm because rbd refuses to remove an image that still has
        // snapshots.
        snapPurge(volumeId, pool);
        commandExecutor.exec(Arrays.asList(
                "rbd", "-p", pool,
                "--id", user,
                "-k", keyring.getAbsolutePath(),
                "-c", config.getAbsolutePath(),
                "rm", volumeId));
    }

    private void snapPurge(String volumeId, String pool) throws IOException {
        commandExecutor.exec(Arrays.asList(
                "rbd", "-p", pool,
                "--id", user,
                "-k", keyring.getAbsolutePath(),
                "-c", config.getAbsolutePath(),
                "snap", "purge", volumeId));
    }

    @SneakyThrows
    private QemuImgInfo infoJson(String imagePath) {
        // Runs under sudo, and uses its own mapper that ignores unknown fields, since qemu-img
        // info reports more fields than QemuImgInfo maps.
        List<String> cmd = Arrays.asList("sudo", QEMU_IMG, "info", imagePath, "--output", "json");
        OpenstackCommandResult result = commandExecutor.exec(cmd);
        ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        return mapper.readValue(result.output(), QemuImgInfo.class);
    }

    private String fetchStoragePoolName(Volume volume, Task task) {
        OpenstackHypervisorStorage hypervisorStorage = fetchHypervisorStorage(volume.getVolumeType(), task);
        OpenstackStoragePool storagePool = hypervisorStorage.getStoragePool();
        String storagePoolName = storagePool.getName();

        // A blank pool name fails here with the hypervisor storage name and the manager URL,
        // before any volume is removed.
        if (StringUtils.isBlank(storagePoolName)) {
            throw new StoragePoolNotSetException(String.format("CEPH storage pool name is not set for hypervisor storage %s in hypervisor taskmanager %s",
                    hypervisorStorage.getName(),
                    task.getHypervisorManager().getUrl()));
        }

        return storagePoolName;
    }

    private OpenstackHypervisorStorage fetchHypervisorStorage(String volumeType, Task task) {
        String hvManagerGuid = task.getHypervisorManager().getGuid();
        List<OpenstackHypervisorStorage> hypervisorStorages = cephOperations.hypervisorStorageRepository.listByHvManager(hvManagerGuid);
        // Matches the storage whose name equals the volume type exactly, and takes the first
        // match. A null volume type matches nothing and leads to the exception below.
        Optional<OpenstackHypervisorStorage> storage = hypervisorStorages.stream()
                .filter(hypervisorStorage -> hypervisorStorage.getName().equals(volumeType))
                .findFirst();
        if (storage.isEmpty()) {
            throw new CannotFindHypervisorStorageException(String.format("Couldn't find hypervisor storage with name %s in HVM %s",
                    volumeType,
                    hvManagerGuid));
        }

        return storage.get();
    }

    /**
     * Prefers devicePath, then fullDevicePath, and compares only the text after the last "/"; for
     * example "/dev/vdb" matches "vdb". When both paths are null, it logs a warning and compares
     * an empty string with the letter.
     */
    private boolean isEqualDevicePath(OpenstackVirtualMachineDisk disk, String deviceLetter) {
        String devicePath = "";
        if (disk.getDevicePath() != null) {
            devicePath = disk.getDevicePath();
        } else if (disk.getFullDevicePath() != null) {
            devicePath = disk.getFullDevicePath();
        }
        if (devicePath.equals("")) {
            log.warn("Device path is null for disk {}", disk);
        }
        return devicePath.substring(devicePath.lastIndexOf('/') + 1)
                .equals(deviceLetter);
    }

    /**
     * For the same device letter, a non-image disk wins over an image-backed disk. If neither
     * matches, the lookup throws instead of returning null.
     */
    private NameAndGuid findOpenstackVmDiskNameAndGuid(String deviceLetter, Collection<OpenstackVirtualMachineDisk> vmDisks) {
        //GET VMDISK ID
        Optional<OpenstackVirtualMachineDisk> disks = vmDisks
                .stream()
                .filter(vmDisk -> !vmDisk.isImage())
                .filter(disk -> isEqualDevicePath(disk, deviceLetter))
                .findFirst();

        Optional<OpenstackVirtualMachineDisk> image = vmDisks
                .stream()
                .filter(OpenstackVirtualMachineDisk::isImage)
                .filter(disk -> isEqualDevicePath(disk, deviceLetter))
                .findFirst();

        if (disks.isPresent()) {
            return disks.get().getNameAndGuid();
        } else if (image.isPresent()) {
            return image.get().getNameAndGuid();
        } else {
            throw new ExternalAPIException(String.format("Vmdisk with %s device path doesn't exists", deviceLetter));
        }
    }

    @SneakyThrows
    private List<CephDiff> fetchSnapshotDiffs(String firstSnap, String secondSnap) {
        OpenstackCommandResult exec = commandExecutor.exec(Arrays.asList("rbd",
                "diff",
                "--from-snap", firstSnap, secondSnap,
                "--id", user,
                "-k", keyring.getAbsolutePath(),
                "-c", config.getAbsolutePath(),
                FORMAT_FLAG, "json"
        ));
        return readFromJson(exec.output());
    }

    @SneakyThrows
    private static List<CephDiff> readFromJson(String jsonDiff) {
        ObjectMapper mapper = new ObjectMapper();
        return mapper
                .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
                .readValue(jsonDiff,
                        TypeFactory.defaultInstance()
                                .constructCollectionType(List.class, CephDiff.class)
                );
    }

    /**
     * Writes credentials under the temporary folder, one directory per storage provider GUID:
     * "<tmp>/<guid>/ceph.client.<user>.keyring" and "<tmp>/<guid>/ceph.conf". Each call overwrites
     * both files.
     */
    public static OpenStackCephApi of(final CephConnectionProperties properties,
                                      final OpenStackCephOperations cephOperations,
                                      final OpenstackCommandExecutor commandExecutor,
                                      final OpenstackCephDeviceConnectorFactory cephDeviceConnectorFactory) {
        // The directory must exist before the two writes below, which expect their parent to be
        // there.
        createCredentialsDirectory(properties.getStorageProviderGuid());
        String keyringPath = createKeyringPath(properties.getStorageProviderGuid(), properties.getUser());
        String configPath = createConfigPath(properties.getStorageProviderGuid());
        String user = properties.getUser();
        File keyring = writeToFile(properties.getStorageAuthKey(), Paths.get(keyringPath));
        File config = writeToFile(properties.getStorageConfiguration(), Paths.get(configPath));

        ObjectMapper objectMapper = new ObjectMapper().disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
        return new OpenStackCephApi(keyring, config, user, objectMapper, cephOperations, commandExecutor, cephDeviceConnectorFactory);
    }

    @SneakyThrows
    public String createSnapshot(String volumeName, String snapshotName) {

        commandExecutor.exec(Arrays.asList("rbd",
                "snap",
                "create",
                "--image",
                volumeName,
                "--snap",
                snapshotName, "--id", user,
                "-k", keyring.getAbsolutePath(),
                "-c", config.getAbsolutePath()
        ));
        // Returns the spec in "image@snapshot" form, which removeSnapshot accepts back in its two
        // parts.
        return volumeName + "@" + snapshotName;
    }

    /**
     * Appends a counter to the original id until rbd info fails. For example, if "vol" and "vol_1"
     * exist but "vol_2" does not, the result is "vol_2". The suffix always builds on the initial
     * id, so suffixes never stack.
     */
    public String fetchAvailableVolumeId(String initialVolumeId, String destinationPool) {
        String volumeId = initialVolumeId;
        int index = 0;

        while (checkIfStorageExists(destinationPool, volumeId)) {
            index++;
            volumeId = String.format("%s_%d", initialVolumeId, index);
        }

        return volumeId;
    }

    /**
     * Any failure of rbd info reads as false, not only a missing image, so a failing command ends
     * the search loop in fetchAvailableVolumeId.
     */
    private boolean checkIfStorageExists(String storagePoolName, String storageName) {
        try {
            commandExecutor.exec(Arrays.asList("rbd",
                    "--id", user,
                    "-k", keyring.getAbsolutePath(),
                    "-c", config.getAbsolutePath(),
                    "info", String.format("%s/%s", storagePoolName, storageName),
                    FORMAT_FLAG, "json"
            ));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @SneakyThrows
    private static void createCredentialsDirectory(String storageProviderGuid) {
        String credentialsPath = String.format("%s/%s", NewNodePathRouter.createProd().createTmpFolderPath(), storageProviderGuid);
        try {
            FileUtils.forceMkdir(new File(credentialsPath));
        } catch (IOException e) {
            log.error("Cannot create directory for Ceph credentials");
            throw e;
        }
    }

    private static String createKeyringPath(String storageProviderGuid, String user) {
        return String.format("%s/%s/ceph.client.%s.keyring", NewNodePathRouter.createProd().createTmpFolderPath(), storageProviderGuid, user);
    }

    private static String createConfigPath(String storageProviderGuid) {
        return String.format("%s/%s/ceph.conf", NewNodePathRouter.createProd().createTmpFolderPath(), storageProviderGuid);
    }

    @SneakyThrows
    private static File writeToFile(String config, Path path) {
        FileUtils.writeStringToFile(path.toFile(), config, StandardCharsets.UTF_8);
        return path.toFile();
    }
}

/*
 * Builds the BackupFile records for Pure-backed exports, and writes and merges the incremental
 * file pair. exportIncremental copies each changed extent from the attached device into the ".inc"
 * file, then saves the extent list as JSON beside it. mergeFiles later reads that list back and
 * writes the stored bytes into a restored full image at each extent's offset. Every record gets
 * the PURE storage type and the disk's name and guid, which are looked up through the two
 * repositories when only a disk uuid is known.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.export.volume.pure;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.api.enums.BackupFileFormat;
import eu.jaldato.vprotect.engine.api.enums.UnderlyingStorageType;
import eu.jaldato.vprotect.engine.shared.registry.FileSystem;
import eu.jaldato.vprotect.engine.shared.stage.LegacyExportStagingPath;
import eu.jaldato.vprotect.engine.util.FileUtil;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.pure.PureDiff;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackVirtualMachineDiskRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackVirtualMachineRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Files of Pure exports. An incremental is "&lt;uuid&gt;.inc", the changed extents' bytes one after
 * another in diff order, beside "&lt;uuid&gt;.inc.diff", the JSON list of those extents; a merge
 * writes each extent back at its offset in the full image.
 */
public class OpenStackPureExportOperations {
    private static final Logger log = LogManager.getLogger(OpenStackPureExportOperations.class);
    private static final String DIFF_EXTENSION = ".diff";

    private final FileSystem fileSystem;
    private final OpenstackVirtualMachineRepository virtualMachineRepository;
    private final OpenstackVirtualMachineDiskRepository virtualMachineDiskRepository;

    public OpenStackPureExportOperations(FileSystem fileSystem,
                                         OpenstackVirtualMachineRepository virtualMachineRepository,
                                         OpenstackVirtualMachineDiskRepository virtualMachineDiskRepository) {
        this.fileSystem = fileSystem;
        this.virtualMachineRepository = virtualMachineRepository;
        this.virtualMachineDiskRepository = virtualMachineDiskRepository;
    }

    public BackupFile toRawFullBackupFile(VirtualMachine vm, String diskUuid, Path exportedFile, String arraySnapshotName) throws IOException {
        // The size is read from the exported file on disk; in the other overload the caller
        // supplies it.
        BackupFile file = file(exportedFile, Files.size(exportedFile), BackupFileFormat.RAW, diskOf(vm, diskUuid), arraySnapshotName);
        file.setMountable(true);
        return file;
    }

    public BackupFile toRawFullBackupFile(OpenstackVirtualMachineDisk vmDisk, Path path, String arraySnapshotName, long size) {
        BackupFile file = file(path, size, BackupFileFormat.RAW, vmDisk.getNameAndGuid(), arraySnapshotName);
        file.setMountable(true);
        return file;
    }

    public BackupFile toRawIncBackupFile(OpenstackVirtualMachineDisk vmDisk, Path path, String arraySnapshotName, long size) {
        return file(path, size, BackupFileFormat.RAW_INC, vmDisk.getNameAndGuid(), arraySnapshotName);
    }

    public BackupFile toDiffBackupFile(OpenstackVirtualMachineDisk vmDisk, Path path, String arraySnapshotName, long size) {
        return file(path, size, BackupFileFormat.CBT_DISK_ATTACHMENT, vmDisk.getNameAndGuid(), arraySnapshotName);
    }

    /** Writes the changed extents from the device and their list into the task's staging folder. */
    @SneakyThrows
    public List<BackupFile> exportIncremental(List<PureDiff> diffs, String arraySnapshotName, String diskPath, VirtualMachine vm, Task task) {
        // The disk uuid is cut out of the array snapshot name, so the name must follow the
        // "volume-<id>-cinder.snapshot-<id>" form.
        String diskUuid = OpenStackPureSnapshotUtils.getVolumeUuid(arraySnapshotName);
        LegacyExportStagingPath stagingPath = new LegacyExportStagingPath(task, vm);
        Path incPath = fileSystem.getPath(stagingPath.filePath(diskUuid + ".inc"));
        Path diffPath = fileSystem.getPath(stagingPath.filePath(diskUuid + ".inc" + DIFF_EXTENSION));
        Path device = FileUtil.createReadableFilePath(diskPath);
        // The parent folders are created first so the "rw" open below can create the .inc file.
        FileUtil.makeParentDirsIfNecessaryByPath(incPath);

        long written = 0;
        try (RandomAccessFile in = new RandomAccessFile(device.toFile(), "r");
             RandomAccessFile out = new RandomAccessFile(incPath.toFile(), "rw")) {
            // Truncating drops any tail left by an earlier file of the same name, so the file
            // holds exactly the copied extents.
            out.setLength(0);
            for (PureDiff diff : diffs) {
                in.seek(diff.getOffset());
                FileUtil.copyRange(in, out, diff.getLength());
                // The reported size is this sum of extent lengths, not a size read back from disk.
                // For example, extents of 4096 and 8192 bytes give 12288.
                written += diff.getLength();
            }
        }
        // The list is saved in the same order the bytes were appended. mergeFiles depends on that
        // order, because it reads the .inc file straight through: the n-th extent's bytes start at
        // the sum of the earlier lengths.
        Files.writeString(diffPath, new ObjectMapper().writeValueAsString(diffs));

        // The disk is looked up once and shared by both records; it is null when neither
        // repository knows the disk.
        NameAndGuid vmDisk = diskOf(vm, diskUuid);
        return List.of(
                file(incPath, written, BackupFileFormat.RAW_INC, vmDisk, arraySnapshotName),
                file(diffPath, Files.size(diffPath), BackupFileFormat.CBT_DISK_ATTACHMENT, vmDisk, arraySnapshotName));
    }

    /** The diff list is expected beside the restored incremental file, named as that file plus ".diff". */
    public void mergeFiles(BackupFile bff, BackupFile bfi, Map<String, String> restoredFiles) throws IOException {
        // restoredFiles maps a backup file's guid to its restored local path; the full and
        // incremental files are both looked up this way.
        String fullPath = restoredFiles.get(bff.getGuid());
        String incPath = restoredFiles.get(bfi.getGuid());
        // Unknown JSON properties are ignored, so a diff list carrying extra fields still
        // deserializes.
        List<PureDiff> diffs = List.of(new ObjectMapper().disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
                .readValue(fileSystem.getPath(incPath + DIFF_EXTENSION).toFile(), PureDiff[].class));
        // The "rw" mode writes into the full image in place without truncating it, so bytes
        // outside the listed extents keep their restored values.
        try (RandomAccessFile in = new RandomAccessFile(incPath, "r"); RandomAccessFile out = new RandomAccessFile(fullPath, "rw")) {
            for (PureDiff diff : diffs) {
                // Extents (0, 4096) then (65536, 8192) copy the incremental file's first 4096
                // bytes to offset 0 and its next 8192 bytes to offset 65536.
                out.seek(diff.getOffset());
                FileUtil.copyRange(in, out, diff.getLength());
            }
        }
    }

    /**
     * The VM repository's match is preferred, with the disk repository as the fallback. If neither
     * finds the uuid, null is returned.
     */
    private NameAndGuid diskOf(VirtualMachine vm, String diskUuid) {
        return virtualMachineRepository.getAnyDiskForVm(vm.getGuid(), diskUuid)
                .orElseGet(() -> {
                    OpenstackVirtualMachineDisk disk = virtualMachineDiskRepository.getByUuidAndVm(diskUuid, vm.getGuid());
                    return disk == null ? null : disk.getNameAndGuid();
                });
    }

    /**
     * Shared builder for every record here; only the full-image overloads then mark the file
     * mountable.
     */
    private static BackupFile file(Path path, long size, BackupFileFormat format, NameAndGuid vmDisk, String arraySnapshotName) {
        log.debug("Pure {} file {} from array snapshot {}", format, path, arraySnapshotName);
        BackupFile file = new BackupFile(path.toString(), size);
        file.setFormat(format);
        file.setUnderlyingStorageType(UnderlyingStorageType.PURE);
        file.setVmDisk(vmDisk);
        return file;
    }
}

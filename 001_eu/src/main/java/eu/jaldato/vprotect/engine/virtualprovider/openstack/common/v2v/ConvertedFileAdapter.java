/*
 * Turns a conversion result into the import files a restore consumes: one RAW disk file per
 * converted disk, in the result's order, followed by one instance metadata file. Disk details come
 * from the disk repository by each source file's disk guid. The target name and volume type come
 * from the task file whose backup file has the same guid. The project's volume type ids are read
 * once per getImportFiles call and used only to vet the task's choice. A null task is allowed:
 * disks then keep their own names and get no volume type.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.v2v;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.TaskFiles;
import eu.jaldato.vprotect.engine.api.enums.BackupFileFormat;
import eu.jaldato.vprotect.engine.conversion.converter.usecase.ConversionResult;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackVirtualMachineDiskRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.volume.VolumeTypeResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.ImportFile;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

/**
 * Makes the import files of a converted VM: each converted disk becomes a Cinder volume's data, in
 * the volume type chosen on its task file when the project sees that type. The first disk boots.
 * The VM's backup holds no OpenStack metadata, so an instance metadata file naming the VM is written
 * beside the first disk; the server takes the task's flavor, key pair and networks.
 */
public class ConvertedFileAdapter {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final Task task;
    private final OpenstackConnectorProvider openstackConnector;
    private final OpenstackVirtualMachineDiskRepository virtualMachineDiskRepository;

    public static ConvertedFileAdapter create(Task task, OpenstackConnectorProvider openstackConnector,
                                              OpenstackVirtualMachineDiskRepository virtualMachineDiskRepository) {
        return new ConvertedFileAdapter(task, openstackConnector, virtualMachineDiskRepository);
    }

    public List<ImportFile> getImportFiles(ConversionResult conversionResult) {
        // Fetched once per call, not per disk. A task file naming a type outside this list gets no
        // type at all.
        List<String> volumeTypeIds = openstackConnector.volumeType().listResponses().stream()
                .map(VolumeTypeResponse::getExternalId)
                .toList();
        List<ConversionResult.ConvertedDisk> disks = conversionResult.getDisks();
        // The boot disk is picked by reference against the first element, so with three distinct
        // disk objects only the first gets bootable true.
        List<ImportFile> importFiles = new ArrayList<>(disks.stream()
                .map(disk -> toImportFile(disk, disk == disks.get(0), volumeTypeIds))
                .toList());
        // With no disks, no metadata file is written and an empty list comes back. So
        // importFiles.get(0) below is only reached when a disk file exists.
        if (!disks.isEmpty()) {
            // The file lands in the first disk's directory, e.g. /restore/vm/disk0.raw gives
            // /restore/vm/openstack-instance-metadata.json. The VM name is the protected entity's
            // name; without a task or entity, it is the first disk's target name.
            importFiles.add(writeInstanceMetadata(Path.of(disks.get(0).getPath()).resolveSibling("openstack-instance-metadata.json"),
                    task != null && task.getProtectedEntity() != null ? task.getProtectedEntity().getName() : importFiles.get(0).getTargetName()));
        }
        return importFiles;
    }

    /** The metadata an OpenStack backup keeps of its server, as far as a converted VM has it: its name. */
    private static ImportFile writeInstanceMetadata(Path path, String vmName) {
        ObjectNode metadata = MAPPER.createObjectNode();
        // Written shape:
        // {"instance":{"name":...},"networks":[],"floatingIps":[],"securityGroups":[],"ports":[]}.
        metadata.putObject("instance").put("name", vmName);
        metadata.putArray("networks");
        metadata.putArray("floatingIps");
        metadata.putArray("securityGroups");
        metadata.putArray("ports");
        try {
            MAPPER.writeValue(path.toFile(), metadata);
        } catch (IOException e) {
            // A write failure surfaces unchecked, so getImportFiles declares no IOException.
            throw new UncheckedIOException(e);
        }
        // Flagged as instance metadata, with no disk flag, size, target name or boot flag set.
        return ImportFile.builder()
                .currentFilePath(path.toString())
                .backupFileFormat(BackupFileFormat.VM_META_OPENSTACK)
                .vmDiskInfo(vmName)
                .instanceMetadata(true)
                .build();
    }

    private ImportFile toImportFile(ConversionResult.ConvertedDisk disk, boolean boot, List<String> volumeTypeIds) {
        // vmDisk supplies the name, guid and device path used in the file below.
        OpenstackVirtualMachineDisk vmDisk = virtualMachineDiskRepository.get(disk.getSource().fetchVmDiskGuid());
        // Matched on the backup file's guid. Task files without a backup file are skipped, and if
        // several match, the first in task order wins.
        Optional<TaskFiles> taskFile = task == null ? Optional.empty() : task.getTaskFiles().stream()
                .filter(file -> file.getBackupFile() != null
                        && Objects.equals(file.getBackupFile().getGuid(), disk.getSource().getBackupFile().getGuid()))
                .findFirst();
        return ImportFile.builder()
                .currentFilePath(disk.getPath())
                .backupFileFormat(BackupFileFormat.RAW)
                .vmDiskInfo(String.format("%s [%s]", vmDisk.getName(), vmDisk.getGuid()))
                .sourceDiskGuid(vmDisk.getGuid())
                .sourceDevicePath(vmDisk.getDevicePath())
                .targetName(taskFile.map(TaskFiles::getDiskName).orElse(vmDisk.getName()))
                .targetVolumeTypeExternalId(taskFile.map(TaskFiles::getStorageId).filter(volumeTypeIds::contains).orElse(null))
                .size(disk.getSize())
                .bootable(boot)
                .disk(true)
                .build();
    }

    private ConvertedFileAdapter(Task task, OpenstackConnectorProvider openstackConnector,
                                 OpenstackVirtualMachineDiskRepository virtualMachineDiskRepository) {
        this.task = task;
        this.openstackConnector = openstackConnector;
        this.virtualMachineDiskRepository = virtualMachineDiskRepository;
    }
}

package eu.jaldato.vprotect.engine.virtualprovider.openstack.export.image;

import eu.jaldato.vprotect.datatransfer.api.TransferApi;
import eu.jaldato.vprotect.datatransfer.api.TransferRequests;
import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.enums.BackupFileFormat;
import eu.jaldato.vprotect.engine.util.FileUtil;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.files.OpenstackExportStagingPath;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachine;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;

import java.util.List;

import lombok.SneakyThrows;

/**
 * An image disk whose data is not backed up: an empty "<image id>.raw" with the EXCLUDED_DISK format
 * (through the transfer API when direct transfer is on), so a restore uses the image still in Glance.
 */
public class OpenStackExcludedImageExporter extends OpenStackImageExporter {

    public OpenStackExcludedImageExporter(TransferApi transferApi, OpenstackExportStagingPath stagingPath) {
        super(null, null, transferApi, stagingPath);
    }

    @Override
    @SneakyThrows
    public List<BackupFile> export(OpenstackVirtualMachineDisk vmDisk, OpenstackVirtualMachine vm) {
        String fileName = vmDisk.getUuid() + ".raw";
        String path = stagingPath.filePath(vm, fileName);
        if (transferApi.isSupported()) {
            transfer(TransferRequests.excludedDisk(vmDisk.getUuid(), fileName));
        } else {
            FileUtil.createEmptyFile(path);
        }
        BackupFile backupFile = new BackupFile(path, BackupFileFormat.EXCLUDED_DISK, true, vmDisk.getNameAndGuid());
        backupFile.setSize(0L);
        return List.of(backupFile);
    }
}

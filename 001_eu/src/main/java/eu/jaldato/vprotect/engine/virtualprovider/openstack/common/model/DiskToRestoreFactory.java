/*
 * Builds DiskToRestore objects from restored backup files by looking up each file's VM disk in the
 * repository. Files that carry no disk guid produce no result: the single-file method returns
 * empty and the list method drops them.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model;

import eu.jaldato.vprotect.engine.task.domain.RestoredBackupFile;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackVirtualMachineDiskRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public class DiskToRestoreFactory {

    /**
     * Returns empty when the file has no VM disk guid. Otherwise the disk is fetched by that guid
     * and stored as returned, without a null check. The attached disk is always left null.
     */
    public static Optional<DiskToRestore> create(RestoredBackupFile restoredBackupFile, OpenstackVirtualMachineDiskRepository virtualMachineDiskRepository) {
        if (restoredBackupFile.fetchVmDiskGuid() == null) {
            return Optional.empty();
        }

        OpenstackVirtualMachineDisk virtualMachineDisk = virtualMachineDiskRepository.get(restoredBackupFile.fetchVmDiskGuid());

        return Optional.of(new DiskToRestore(restoredBackupFile, virtualMachineDisk, null));
    }

    /**
     * Keeps the input order and drops files without a disk guid. For example, three files of which
     * one has no guid yield two entries.
     */
    public static List<DiskToRestore> create(List<RestoredBackupFile> restoredBackupFiles, OpenstackVirtualMachineDiskRepository virtualMachineDiskRepository) {
        return restoredBackupFiles.stream()
                .map(restoredBackupFile -> create(restoredBackupFile, virtualMachineDiskRepository))
                .filter(Optional::isPresent)
                .map(Optional::get)
                .collect(Collectors.toList());
    }
}

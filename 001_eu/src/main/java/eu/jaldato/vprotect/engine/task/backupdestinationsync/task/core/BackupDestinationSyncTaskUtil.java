/*
 * Only synthetic destination types are changed: each file with a VM disk that is not a
 * changed-block list gets format RAW. Other types pass through untouched. The files are changed in
 * place and the same list is returned.
 */
package eu.jaldato.vprotect.engine.task.backupdestinationsync.task.core;

import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.enums.BackupDestinationType;

import java.util.List;

/** Synthetic destinations merge raw disk images, so disk files sent to one are marked RAW. */
class BackupDestinationSyncTaskUtil {

    static BackupDestinationSyncTaskUtil of() {
        return new BackupDestinationSyncTaskUtil();
    }

    List<BackupFile> updateDiskFormatForSyntheticProvider(List<BackupFile> files, BackupDestinationType type) {
        if (BackupDestinationType.isSyntheticBackupDestinationType(type)) {
            files.stream().filter(f -> f.getVmDisk() != null && !DiskDeltaFiles.isDeltaFile(f)).forEach(f -> f.setFormat(eu.jaldato.vprotect.engine.api.enums.BackupFileFormat.RAW));
        }
        return files;
    }
}

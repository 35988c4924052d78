package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.legacy;

import eu.jaldato.vprotect.engine.api.enums.BackupFileFormat;
import eu.jaldato.vprotect.engine.task.domain.RestoredBackupFile;

import java.util.List;
import java.util.Set;

/** The restored files that hold a disk's data: they belong to a disk and are not its metadata. */
final class DiskToRestoreFetcher {
    private static final Set<BackupFileFormat> DISK_METADATA = Set.of(BackupFileFormat.DISK_META_JSON, BackupFileFormat.DISK_META_JSON_INC);

    private DiskToRestoreFetcher() {
    }

    static List<RestoredBackupFile> fetch(List<RestoredBackupFile> restoredFiles) {
        return restoredFiles.stream()
                .filter(file -> file.fetchVmDiskGuid() != null)
                .filter(file -> !DISK_METADATA.contains(file.getBackupFile().getFormat()))
                .toList();
    }
}

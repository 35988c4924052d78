package eu.jaldato.vprotect.engine.task.domain;

import eu.jaldato.vprotect.engine.api.domain.BackupFile;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;

/** A backup file and the local path it was restored to for an import. */
@Getter
@AllArgsConstructor
@EqualsAndHashCode
public class RestoredBackupFile {
    private final BackupFile backupFile;
    private final String restorePath;

    /** The guid of the VM disk the file was backed up from; null for files of no disk (e.g. VM metadata). */
    public String fetchVmDiskGuid() {
        return backupFile == null || backupFile.getVmDisk() == null ? null : backupFile.getVmDisk().getGuid();
    }
}

package eu.jaldato.vprotect.engine.util;

import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.enums.ProtectedEntityType;

import java.nio.file.Path;
import java.util.List;
import java.util.Objects;

/** Backup helpers. */
public final class BackupUtil {
    private BackupUtil() {
    }

    /**
     * The parent backup's file for the same disk; for files without a disk (metadata, application
     * data) the one with the same file name. Null when there is none.
     */
    public static BackupFile findCorrespondingBackupFileByDisk(List<BackupFile> parentFiles, BackupFile file, ProtectedEntityType type) {
        return parentFiles.stream()
                .filter(parent -> file.getVmDisk() != null
                        ? parent.getVmDisk() != null && Objects.equals(parent.getVmDisk().getGuid(), file.getVmDisk().getGuid())
                        : parent.getVmDisk() == null && Path.of(parent.getPath()).getFileName().equals(Path.of(file.getPath()).getFileName()))
                .findFirst()
                .orElse(null);
    }
}

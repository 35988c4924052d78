package eu.jaldato.vprotect.engine.task.mount.strategy.instantrestorestrategy.instantrestore;

import eu.jaldato.vprotect.engine.task.domain.RestoredBackupFile;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/** Where a backup is mounted for instant restore and what the hypervisor sees of it. */
@Getter
@Setter
public class InstantRestoreSettings {
    /** The mounted backup's guid. */
    private String mountId;
    /** The share folder the hypervisor reads the restored disks from. */
    private String path;
    private List<RestoredBackupFile> restoredBackupFiles = new ArrayList<>();
    private String restoredVmUuid;
    private List<InstantRestoreFilePath> filesDestination = new ArrayList<>();

    public List<RestoredBackupFile> fetchRestoredBackupFiles() {
        return restoredBackupFiles;
    }
}

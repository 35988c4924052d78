package eu.jaldato.vprotect.engine.api.domain;

import com.fasterxml.jackson.annotation.JsonIgnore;
import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.api.enums.BackupFileFormat;
import eu.jaldato.vprotect.engine.api.enums.BackupFileType;
import eu.jaldato.vprotect.engine.api.enums.UnderlyingStorageType;

import eu.jaldato.vprotect.engine.api.domain.backupdestinations.BackupDestination;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/** One file of a backup (a disk image, metadata, ...) and the destinations holding it. */
@Data
@NoArgsConstructor
public class BackupFile {
    private String guid;
    private String path;
    private long size;
    private NameAndGuid backup;
    private NameAndGuid vmDisk;
    private NameAndGuid parentBackupFile;
    private OffsetDateTime backupTime;
    /** The client name the file was stored under on a NetBackup destination. */
    private String sessionId;
    private String config;
    private String compressionType;
    private BackupFileFormat format;
    private boolean mountable;
    /** The storage the disk lay on (Ceph, Pure ...) when a storage provider's strategy exported it. */
    private UnderlyingStorageType underlyingStorageType;
    private int encryption;
    private Long effectiveBackupSize;
    private Long effectiveSuccessfulObjects;
    private List<BackupFileLocation> locations = new ArrayList<>();

    public BackupFile(String path, long size) {
        this.path = path;
        this.size = size;
    }

    public BackupFile(String path, BackupFileFormat format) {
        this.path = path;
        this.format = format;
    }

    public BackupFile(String path, BackupFileFormat format, boolean mountable, NameAndGuid vmDisk) {
        this.path = path;
        this.format = format;
        this.mountable = mountable;
        this.vmDisk = vmDisk;
    }

    /** A file of a disk holding its data, not its metadata or change map. */
    @JsonIgnore
    public boolean isDisk() {
        return vmDisk != null && format != null && format.getType() == BackupFileType.DISK;
    }

    /** A restore that names its files leaves out every file it does not name. */
    public boolean isExcludedFromRestore(List<TaskFiles> taskFiles) {
        return taskFiles != null && !taskFiles.isEmpty()
                && taskFiles.stream().noneMatch(f -> f.getBackupFile() != null && java.util.Objects.equals(f.getBackupFile().getGuid(), guid));
    }

    /** Where the file lies on the destination: its location's path there, else its own path. */
    @JsonIgnore
    public String getPath(BackupDestination backupDestination) {
        return locations.stream()
                .filter(location -> location.belongsTo(backupDestination) && location.getPath() != null)
                .map(BackupFileLocation::getPath)
                .findFirst()
                .orElse(path);
    }

    @JsonIgnore
    public NameAndGuid getNameAndGuid() {
        return new NameAndGuid(guid, path);
    }
}

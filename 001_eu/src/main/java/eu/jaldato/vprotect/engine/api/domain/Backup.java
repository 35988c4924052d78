/*
 * Mirrors the server's backup record for Jackson. Lombok @Data supplies the accessors, and
 * getNameAndGuid builds a short reference from guid and name.
 */
package eu.jaldato.vprotect.engine.api.domain;

import com.fasterxml.jackson.annotation.JsonIgnore;
import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.api.enums.BackupStatus;
import eu.jaldato.vprotect.engine.api.enums.BackupType;
import eu.jaldato.vprotect.engine.api.enums.VmExportImportMode;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/** A backup of one protected entity as the server keeps it. */
@Data
public class Backup {
    private String guid;
    private String name;
    private BackupType type;
    private BackupStatus status;
    private NameAndGuid protectedEntity;
    private VmExportImportMode vmExportImportMode;
    private long size;
    private int fileCount;
    private Long effectiveBackupSize;
    private Long effectiveBackupObjectsCount;
    private OffsetDateTime snapshotTime;
    /**
     * Starts as an empty list, so a reply without this field still leaves a list rather than null.
     */
    private List<BackupLocation> backupLocations = new ArrayList<>();
    private NameAndGuid backupRule;
    private String baseImage;
    /**
     * Null on the full backup that starts a chain, which is where listBackupsForRoot stops.
     */
    private NameAndGuid parentBackup;

    @JsonIgnore
    public NameAndGuid getNameAndGuid() {
        return new NameAndGuid(guid, name);
    }
}

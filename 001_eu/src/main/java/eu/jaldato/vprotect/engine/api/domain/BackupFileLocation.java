/*
 * Records where one backup file lies on one backup destination, along with its status, role, path
 * and backup details. The constructor sends its arguments through the two custom setters, so the
 * destination and the file are both kept as plain guid-and-name references. The file's path is
 * copied in as well.
 */
package eu.jaldato.vprotect.engine.api.domain;

import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.api.enums.BackupDestinationRoleType;
import eu.jaldato.vprotect.engine.api.enums.BackupFileLocationStatus;

import java.util.Objects;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/** A backup file's copy on one backup destination. */
@Getter
@Setter
@NoArgsConstructor
public class BackupFileLocation {
    private NameAndGuid backupDestination;
    private NameAndGuid backupFile;
    private BackupFileLocationStatus status;
    private BackupDestinationRoleType roleType;
    private String path;
    private java.time.OffsetDateTime backupTime;
    private String config;
    private String compressionType;
    private int encryption;

    public BackupFileLocation(NameAndGuid backupDestination, BackupFile backupFile, BackupFileLocationStatus status) {
        setBackupDestination(backupDestination);
        setBackupFile(backupFile);
        this.status = status;
        // With no file given, path stays null.
        if (backupFile != null) {
            this.path = backupFile.getPath();
        }
    }

    /** Kept as a plain reference, also when given a full destination record. */
    public void setBackupDestination(NameAndGuid backupDestination) {
        // A new reference is built from guid and name only, so passing a BackupDestination or
        // other subclass keeps none of its extra fields.
        this.backupDestination = backupDestination == null ? null : new NameAndGuid(backupDestination.getGuid(), backupDestination.getName());
    }

    public void setBackupFile(BackupFile backupFile) {
        // Only the file's reference is stored, not the file record; a null file leaves the field
        // null.
        this.backupFile = backupFile == null ? null : backupFile.getNameAndGuid();
    }

    public boolean belongsTo(NameAndGuid destination) {
        // Compares guids only, ignoring names; false whenever either reference is null.
        return backupDestination != null && destination != null && Objects.equals(backupDestination.getGuid(), destination.getGuid());
    }
}

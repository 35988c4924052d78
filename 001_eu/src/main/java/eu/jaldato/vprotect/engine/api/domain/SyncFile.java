package eu.jaldato.vprotect.engine.api.domain;

import com.fasterxml.jackson.annotation.JsonIgnore;
import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;

import lombok.Data;

/** A backup file to copy from the primary to a secondary backup destination. */
@Data
public class SyncFile {
    private NameAndGuid backupFile;
    private NameAndGuid backupDestination;
    /** The backup file record, read from the server when the sync starts. */
    @JsonIgnore
    private BackupFile file;
}

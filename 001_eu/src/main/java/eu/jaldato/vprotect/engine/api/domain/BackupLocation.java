package eu.jaldato.vprotect.engine.api.domain;

import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.api.enums.BackupDestinationRoleType;

import lombok.Data;

/** Where (on which backup destination, in which role) a backup is kept. */
@Data
public class BackupLocation {
    private String guid;
    private BackupDestinationRoleType roleType;
    private NameAndGuid backupDestination;
    private String status;
}

package eu.jaldato.vprotect.engine.api.domain;

import eu.jaldato.vprotect.engine.api.enums.BackupDestinationRoleType;

import lombok.Data;

/** Options of an OS-agent task: which backup destination role it reads from. */
@Data
public class OsTaskOptions {
    private BackupDestinationRoleType roleType;
}

package eu.jaldato.vprotect.engine.api.domain.backupdestinations;

import eu.jaldato.vprotect.engine.api.enums.NetBackupV2PolicyNameParameter;

import lombok.Getter;
import lombok.Setter;

/** A NetBackup destination: the client install's home folder and how policy names are made. */
@Getter
@Setter
public class NetBackupV2BackupDestination extends BackupDestination {
    private String nbHome;
    private NetBackupV2PolicyNameParameter policyNameParameter;
}

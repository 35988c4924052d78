package eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.core.operation.config;

import lombok.Builder;
import lombok.Getter;

/** What the command-line operations need of the NetBackup client install. */
@Getter
@Builder
public class NetBackupConfig {
    private final String progressLogDir;
    private final String clientName;
    private final String netBackupHomeDir;
}

package eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.operations.config;

import lombok.AllArgsConstructor;
import lombok.Getter;

/** The NetBackup home folder whose configuration is read. */
@Getter
@AllArgsConstructor(staticName = "of")
public class NetBackupReadConfigRequest {
    private final String netBackupHomeDir;
}

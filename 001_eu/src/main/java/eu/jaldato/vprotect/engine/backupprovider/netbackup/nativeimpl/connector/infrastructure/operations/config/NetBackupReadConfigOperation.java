package eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.operations.config;

import eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.core.operation.ReadConfigOperation;

/** Reads the client name from the home folder's bp.conf, as the command-line connector does. */
public class NetBackupReadConfigOperation {

    public static NetBackupReadConfigOperation of() {
        return new NetBackupReadConfigOperation();
    }

    public NetBackupReadConfigResult readConfig(NetBackupReadConfigRequest request) {
        return NetBackupReadConfigResult.of(ReadConfigOperation.of(request.getNetBackupHomeDir()).readConfig().getClientName());
    }
}

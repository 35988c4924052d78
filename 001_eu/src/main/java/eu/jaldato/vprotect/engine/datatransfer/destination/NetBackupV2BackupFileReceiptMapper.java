package eu.jaldato.vprotect.engine.datatransfer.destination;

import eu.jaldato.vprotect.datatransfer.DestinationArtifactReceipt;
import eu.jaldato.vprotect.datatransfer.destination.netbackup.NetBackupDestination;
import eu.jaldato.vprotect.engine.api.domain.BackupFile;

/**
 * A file stored by bpbackup is found again by its client name (kept as the file's session id, as
 * a store to a NetBackup V2 destination records it).
 */
public final class NetBackupV2BackupFileReceiptMapper implements BackupFileReceiptMapper {

    @Override
    public String providerId() {
        return NetBackupDestination.PROVIDER_ID;
    }

    @Override
    public BackupFile apply(BackupFile file, DestinationArtifactReceipt receipt) {
        String clientName = receipt.providerAttributes().get("clientName");
        if (clientName == null || clientName.isBlank()) {
            throw new IllegalStateException("NetBackup receipt without client name for " + file.getPath());
        }
        file.setSessionId(clientName);
        return file;
    }
}

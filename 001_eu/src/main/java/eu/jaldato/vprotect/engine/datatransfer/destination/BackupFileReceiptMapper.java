package eu.jaldato.vprotect.engine.datatransfer.destination;

import eu.jaldato.vprotect.datatransfer.DestinationArtifactReceipt;
import eu.jaldato.vprotect.engine.api.domain.BackupFile;

/** Copies what one kind of destination confirmed into the backup file record. */
public interface BackupFileReceiptMapper {

    /** The receipt's "provider" attribute this mapper reads. */
    String providerId();

    BackupFile apply(BackupFile file, DestinationArtifactReceipt receipt);
}

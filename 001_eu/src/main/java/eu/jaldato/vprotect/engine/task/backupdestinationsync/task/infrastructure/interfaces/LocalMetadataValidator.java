package eu.jaldato.vprotect.engine.task.backupdestinationsync.task.infrastructure.interfaces;

import eu.jaldato.vprotect.engine.backupprovider.IBackupProvider;
import eu.jaldato.vprotect.engine.backupprovider.localmetadata.verification.infrastructure.exception.LocalMetadataVerificationException;

/** Checks a provider's destination before it is read or written. */
public interface LocalMetadataValidator {
    void verifyLocalMetadata(IBackupProvider backupProvider) throws LocalMetadataVerificationException;
}

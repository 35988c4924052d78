package eu.jaldato.vprotect.engine.backupprovider.localmetadata.verification.usecase;

import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;

/** Which backup destination's local metadata to verify (null: none). */
public record LocalMetadataVerificationCommand(NameAndGuid backupDestination) {
    public static LocalMetadataVerificationCommand of(NameAndGuid backupDestination) {
        return new LocalMetadataVerificationCommand(backupDestination);
    }
}

/*
 * Checks that a file-system destination's folder is not marked as belonging to another
 * destination. verify looks up the command's destination to get its full record, then skips
 * anything that is not a FILESYSTEM or SYNTHETICFS destination. It then compares the marker file's
 * trimmed content with the destination's guid and throws on a mismatch.
 */
package eu.jaldato.vprotect.engine.backupprovider.localmetadata.verification.core;

import eu.jaldato.vprotect.engine.api.domain.backupdestinations.BackupDestination;
import eu.jaldato.vprotect.engine.api.enums.BackupDestinationType;
import eu.jaldato.vprotect.engine.backupprovider.localmetadata.verification.infrastructure.exception.LocalMetadataVerificationException;
import eu.jaldato.vprotect.engine.backupprovider.localmetadata.verification.usecase.LocalMetadataVerificationCommand;
import eu.jaldato.vprotect.engine.shared.registry.Registry;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Function;

/**
 * Guards against writing to the wrong folder: a file-system destination's folder holds a marker
 * file {@value #MARKER} with the destination's guid. A marker naming another destination fails the
 * check; a folder without one is accepted. Other destination types have no local metadata.
 */
public class LocalMetadataVerifier {
    public static final String MARKER = ".vprotect-destination";

    /**
     * Maps a destination guid to the full destination; createProd passes one that reads the
     * repository.
     */
    private final Function<String, BackupDestination> destinations;

    public LocalMetadataVerifier(Function<String, BackupDestination> destinations) {
        this.destinations = destinations;
    }

    public static LocalMetadataVerifier createProd() {
        return new LocalMetadataVerifier(guid -> Registry.repo().backupDestination().get(guid));
    }

    public void verify(LocalMetadataVerificationCommand command) throws LocalMetadataVerificationException {
        // A command with no destination means there is nothing to verify.
        if (command.backupDestination() == null) {
            return;
        }
        // Only the guid is taken from the command; the type and path come from the looked-up
        // record.
        BackupDestination destination = destinations.apply(command.backupDestination().getGuid());
        if (destination.getType() != BackupDestinationType.FILESYSTEM && destination.getType() != BackupDestinationType.SYNTHETICFS) {
            return;
        }
        Path marker = Path.of(destination.getPath()).resolve(MARKER);
        // A folder without a marker passes the check.
        if (!Files.exists(marker)) {
            return;
        }
        try {
            // trim drops a trailing newline, so a marker holding the guid followed by a newline
            // still matches.
            String owner = Files.readString(marker).trim();
            if (!owner.equals(destination.getGuid())) {
                throw new LocalMetadataVerificationException(String.format(
                        "Folder %s belongs to backup destination %s, not to %s", destination.getPath(), owner, destination.getGuid()));
            }
        } catch (IOException e) {
            // A marker that exists but cannot be read fails the check instead of passing; the
            // cause is kept only as text in the message.
            throw new LocalMetadataVerificationException("Cannot read " + marker + ": " + e.getMessage());
        }
    }
}

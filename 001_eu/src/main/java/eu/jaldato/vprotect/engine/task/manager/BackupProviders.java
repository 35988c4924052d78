/*
 * Looks up a destination's provider in a map keyed by backup destination guid.
 */
package eu.jaldato.vprotect.engine.task.manager;

import eu.jaldato.vprotect.engine.backupprovider.IBackupProvider;

import java.util.Map;
import java.util.Optional;

/** Backup providers by backup destination guid. */
public record BackupProviders(Map<String, IBackupProvider> byDestinationGuid) {
    public Optional<IBackupProvider> get(String backupDestinationGuid) {
        // Empty for an unknown guid instead of null.
        return Optional.ofNullable(byDestinationGuid.get(backupDestinationGuid));
    }
}

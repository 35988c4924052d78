package eu.jaldato.vprotect.engine.backupprovider.newbackupproviderfactory.usecase;

import eu.jaldato.vprotect.engine.backupprovider.IBackupProvider;

/** Builds the backup provider of a backup destination. */
public interface BackupProviderFactory {
    IBackupProvider getActualInstance(String backupDestinationGuid);
}

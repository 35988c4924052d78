package eu.jaldato.vprotect.engine.backupprovider.newbackupproviderfactory.configuration;

import eu.jaldato.vprotect.engine.api.domain.backupdestinations.BackupDestination;
import eu.jaldato.vprotect.engine.api.enums.BackupDestinationType;
import eu.jaldato.vprotect.engine.backupprovider.filesystem.FileSystemBackupProvider;
import eu.jaldato.vprotect.engine.backupprovider.newbackupproviderfactory.usecase.BackupProviderFactory;
import eu.jaldato.vprotect.engine.shared.registry.Registry;

/** Picks the backup provider factory; in this build file-system destinations are the ones with a provider. */
public class NewBackupProviderFactoryRouter {

    public static NewBackupProviderFactoryRouter create() {
        return new NewBackupProviderFactoryRouter();
    }

    public BackupProviderFactory createByToggle() {
        return guid -> {
            BackupDestination destination = Registry.repo().backupDestination().get(guid);
            if (destination.getType() == BackupDestinationType.FILESYSTEM || destination.getType() == BackupDestinationType.SYNTHETICFS) {
                return new FileSystemBackupProvider(destination);
            }
            throw new IllegalStateException("No backup provider for destination type " + destination.getType() + " in this build");
        };
    }
}

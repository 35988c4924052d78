package eu.jaldato.vprotect.engine.backupprovider.newbackupproviderfactory.configuration;

import eu.jaldato.vprotect.engine.api.domain.backupdestinations.BackupDestination;
import eu.jaldato.vprotect.engine.api.domain.backupdestinations.NetBackupV2BackupDestination;
import eu.jaldato.vprotect.engine.api.enums.BackupDestinationType;
import eu.jaldato.vprotect.engine.backupprovider.filesystem.FileSystemBackupProvider;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.NetBackupV2BackupProvider;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.core.NetBackupV2Connector;
import eu.jaldato.vprotect.engine.backupprovider.newbackupproviderfactory.usecase.BackupProviderFactory;
import eu.jaldato.vprotect.engine.shared.registry.Registry;

/** Picks the backup provider factory; in this build file-system and NetBackup V2 destinations have a provider. */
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
            if (destination.getType() == BackupDestinationType.NETBACKUP_V2) {
                NetBackupV2BackupDestination netBackup = Registry.repo().backupDestination().getNetBackupV2BackupDestination(guid);
                return new NetBackupV2BackupProvider(netBackup, NetBackupV2Connector.of(netBackup.getNbHome(), netBackup.getPolicyNameParameter()));
            }
            throw new IllegalStateException("No backup provider for destination type " + destination.getType() + " in this build");
        };
    }
}

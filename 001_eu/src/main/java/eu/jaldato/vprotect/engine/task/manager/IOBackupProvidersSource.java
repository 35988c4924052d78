/*
 * Rebuilds the provider map on every fetchCurrent call from the destinations the gateway returns,
 * choosing the provider kind by destination type; initialize does nothing beyond a log line.
 */
package eu.jaldato.vprotect.engine.task.manager;

import eu.jaldato.vprotect.engine.api.domain.backupdestinations.BackupDestination;
import eu.jaldato.vprotect.engine.api.enums.BackupDestinationType;
import eu.jaldato.vprotect.engine.backupprovider.IBackupProvider;
import eu.jaldato.vprotect.engine.backupprovider.filesystem.FileSystemBackupProvider;
import eu.jaldato.vprotect.engine.backupprovider.newbackupproviderfactory.configuration.NewBackupProviderFactoryRouter;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Backup providers for the server's current list of backup destinations. File-system destinations
 * (plain and synthetic) get a {@link FileSystemBackupProvider}, NetBackup V2 ones theirs from
 * {@link NewBackupProviderFactoryRouter}; other kinds have no provider in this build and are left out with a warning.
 */
public class IOBackupProvidersSource implements BackupProvidersSource {
    private static final Logger log = LogManager.getLogger(IOBackupProvidersSource.class);

    private final TaskManagerGateway gateway;

    public IOBackupProvidersSource(TaskManagerGateway gateway) {
        this.gateway = gateway;
    }

    @Override
    public void initialize() {
        log.info("Backup providers are built from the server's destination list at each poll");
    }

    @Override
    public BackupProviders fetchCurrent() {
        // LinkedHashMap keeps the gateway's order; a guid listed twice keeps the provider of its
        // last entry.
        Map<String, IBackupProvider> providers = new LinkedHashMap<>();
        for (BackupDestination destination : gateway.backupDestinations()) {
            if (destination.getType() == BackupDestinationType.FILESYSTEM || destination.getType() == BackupDestinationType.SYNTHETICFS) {
                // A new provider object is made on each call, so no provider is shared between
                // polls.
                providers.put(destination.getGuid(), new FileSystemBackupProvider(destination));
            } else if (destination.getType() == BackupDestinationType.NETBACKUP_V2) {
                // The factory router is created, and asked for its toggle-chosen factory, anew for
                // each NetBackup V2 destination; the provider is picked by the destination guid
                // alone.
                providers.put(destination.getGuid(), NewBackupProviderFactoryRouter.create().createByToggle().getActualInstance(destination.getGuid()));
            } else {
                // Such a destination gets no map entry, so BackupProviders.get returns empty for
                // its guid.
                log.warn("No backup provider for destination {} of type {}", destination.getName(), destination.getType());
            }
        }
        return new BackupProviders(providers);
    }
}

/*
 * Maps the backup destination behind a backup provider to the destination object the
 * direct-transfer layer writes to. route reads the destination's type and guid once. The guid
 * becomes the DestinationId and the role is passed through unchanged. FILESYSTEM destinations need
 * only their stored path, while NETBACKUP_V2 destinations need a configuration built from both the
 * provider and the task by the mapper held here.
 */
package eu.jaldato.vprotect.engine.datatransfer.destination;

import eu.jaldato.vprotect.datatransfer.destination.api.Destination;
import eu.jaldato.vprotect.datatransfer.destination.api.DestinationId;
import eu.jaldato.vprotect.datatransfer.destination.api.DestinationRole;
import eu.jaldato.vprotect.datatransfer.destination.filesystem.FileSystemDestination;
import eu.jaldato.vprotect.datatransfer.destination.netbackup.NetBackupDestination;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.enums.BackupDestinationType;
import eu.jaldato.vprotect.engine.backupprovider.IBackupProvider;

import java.nio.file.Path;
import java.util.Objects;

/** Turns the backup provider of a task's destination into a direct-transfer destination. */
public final class EngineDestinationRouter {

    private final NetBackupDestinationConfigurationMapper netBackupConfigurationMapper;

    /**
     * Builds its own configuration mapper; the package-private constructor lets another mapper be
     * passed in instead.
     */
    public EngineDestinationRouter() {
        this(new NetBackupDestinationConfigurationMapper());
    }

    EngineDestinationRouter(NetBackupDestinationConfigurationMapper netBackupConfigurationMapper) {
        this.netBackupConfigurationMapper = Objects.requireNonNull(netBackupConfigurationMapper,
                "NetBackup configuration mapper cannot be null");
    }

    public Destination route(IBackupProvider backupProvider, Task task, DestinationRole role) {
        Objects.requireNonNull(backupProvider, "backup provider cannot be null");
        BackupDestinationType type = backupProvider.getBackupDestination().getType();
        DestinationId id = new DestinationId(backupProvider.getBackupDestination().getGuid());
        if (type == BackupDestinationType.FILESYSTEM) {
            return new FileSystemDestination(id, role, Path.of(backupProvider.getBackupDestination().getPath()));
        }
        if (type == BackupDestinationType.NETBACKUP_V2) {
            return new NetBackupDestination(id, role, netBackupConfigurationMapper.map(backupProvider, task));
        }
        // Every type other than FILESYSTEM and NETBACKUP_V2 ends here, so a new destination type
        // needs a branch of its own above.
        throw new IllegalArgumentException("Direct transfer has no destination for type " + type);
    }
}

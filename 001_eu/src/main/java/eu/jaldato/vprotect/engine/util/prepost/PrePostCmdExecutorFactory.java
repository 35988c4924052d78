/*
 * Maps each non-null command list of a destination to its type and wraps the map in a new
 * executor, which runs nothing for a type left out.
 */
package eu.jaldato.vprotect.engine.util.prepost;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.backupdestinations.BackupDestination;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.ProtectedEntity;
import eu.jaldato.vprotect.engine.api.enums.AccessCmdType;
import eu.jaldato.vprotect.engine.backupprovider.IBackupProvider;

import java.util.EnumMap;
import java.util.Map;

/** The PRE/POST access commands of the provider's backup destination. */
public final class PrePostCmdExecutorFactory {
    private PrePostCmdExecutorFactory() {
    }

    /**
     * Only the provider's destination is read; with a null provider the executor has no commands
     * at all.
     */
    public static BackupDestinationCmdExecutor create(ProtectedEntity entity, IBackupProvider backupProvider, Task task) {
        return create(backupProvider == null ? null : backupProvider.getBackupDestination());
    }

    public static BackupDestinationCmdExecutor create(BackupDestination destination) {
        Map<AccessCmdType, java.util.List<String>> commands = new EnumMap<>(AccessCmdType.class);
        if (destination != null) {
            // A missing list is left out of the map rather than stored as null; an empty list
            // would be stored, and the executor skips it too.
            if (destination.getPreAccessCmd() != null) {
                commands.put(AccessCmdType.PRE, destination.getPreAccessCmd());
            }
            if (destination.getPostAccessCmd() != null) {
                commands.put(AccessCmdType.POST, destination.getPostAccessCmd());
            }
        }
        return new BackupDestinationCmdExecutor(commands);
    }
}

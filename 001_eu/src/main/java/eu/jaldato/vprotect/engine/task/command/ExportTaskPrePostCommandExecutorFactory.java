/*
 * Builds the ExportTaskCommandExecutor for an export through a single static method; the class has
 * no instances.
 */
package eu.jaldato.vprotect.engine.task.command;

import eu.jaldato.vprotect.engine.api.enums.BackupDestinationType;
import eu.jaldato.vprotect.engine.util.prepost.BackupDestinationCmdExecutor;

/** The export task's access-command executor for a destination type. */
public final class ExportTaskPrePostCommandExecutorFactory {
    private ExportTaskPrePostCommandExecutorFactory() {
    }

    /**
     * The type is not read: every destination type gets the given executor wrapped as is.
     */
    public static ExportTaskCommandExecutor create(BackupDestinationType type, BackupDestinationCmdExecutor executor) {
        return new ExportTaskCommandExecutor(executor);
    }
}

/*
 * Gives the command executor of a backup destination by delegating to PrePostCmdExecutorFactory.
 * It has only static members, so no instance is ever made.
 */
package eu.jaldato.vprotect.engine.shared.datatransfer.core.command;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.backupdestinations.BackupDestination;
import eu.jaldato.vprotect.engine.util.prepost.BackupDestinationCmdExecutor;
import eu.jaldato.vprotect.engine.util.prepost.PrePostCmdExecutorFactory;

/** The access-command executor of a destination for a task. */
public final class CommandExecutorFactory {
    /**
     * Private, so the factory is used only through its static method.
     */
    private CommandExecutorFactory() {
    }

    public static BackupDestinationCmdExecutor create(Task task, BackupDestination destination) {
        return PrePostCmdExecutorFactory.create(destination);
    }
}

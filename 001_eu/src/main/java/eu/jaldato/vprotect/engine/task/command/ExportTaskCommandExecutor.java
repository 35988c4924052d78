package eu.jaldato.vprotect.engine.task.command;

import eu.jaldato.vprotect.engine.api.enums.AccessCmdType;
import eu.jaldato.vprotect.engine.util.prepost.BackupDestinationCmdExecutor;

/** Runs the destination's PRE and POST access commands around work an export task does on it. */
public class ExportTaskCommandExecutor {
    private final BackupDestinationCmdExecutor executor;

    public ExportTaskCommandExecutor(BackupDestinationCmdExecutor executor) {
        this.executor = executor;
    }

    public void executePre() {
        executor.executeAccessCommand(AccessCmdType.PRE);
    }

    public void executePost() {
        executor.executeAccessCommand(AccessCmdType.POST);
    }
}

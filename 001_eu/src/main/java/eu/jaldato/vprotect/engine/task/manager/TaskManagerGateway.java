package eu.jaldato.vprotect.engine.task.manager;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.backupdestinations.BackupDestination;

import java.time.Duration;
import java.util.List;

/** The task manager's link to the server. */
public interface TaskManagerGateway {

    /** Tasks the server has queued for this node; each is handed out once. */
    List<Task> queuedTasks();

    /** Reports a finished task's end state to the server. */
    void update(AwaitingDoneTask task);

    /** The server has asked this node to shut down. */
    boolean stopping();

    boolean connected();

    /** Tells the server this node has stopped. */
    void stop();

    Duration queryIntervalDuration();

    /** The backup destinations this node writes to. */
    List<BackupDestination> backupDestinations();
}

/*
 * Implementations get a shared lifecycle from the defaults: each logs under its own class's
 * logger, and the server hears of the end only through the task manager's update queue.
 */
package eu.jaldato.vprotect.engine.task;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.enums.TaskState;
import eu.jaldato.vprotect.engine.shared.registry.Registry;
import eu.jaldato.vprotect.engine.task.manager.TaskManager;
import eu.jaldato.vprotect.engine.util.ExceptionUtil;

import java.time.Duration;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * A task the node runs. startTask marks it running on the server; finishTask hands its end state
 * to the task manager, which reports it to the server on its next pass.
 */
public interface ITask extends Runnable {

    String getName();

    default Logger getLogger() {
        return LogManager.getLogger(getClass());
    }

    default void startTask(Task task) {
        getLogger().info("[{}] {} started", task.getGuid(), getName());
        // The server is told first; if that call throws, the local state stays as it was.
        Registry.repo().task().start(task);
        task.setState(TaskState.RUNNING);
    }

    default Task finishTask(Task task, TaskState state, String statusInfo) {
        // Without a duration the update carries zero milliseconds.
        return finishTask(task, state, statusInfo, 0L);
    }

    default Task finishTask(Task task, TaskState state, String statusInfo, long durationMillis) {
        getLogger().info("[{}] {} ended {}: {}", task.getGuid(), getName(), state, statusInfo);
        task.setState(state);
        task.setStatusInfo(statusInfo);
        TaskManager manager = TaskManager.instance();
        // The task leaves the manager's running set, then is queued with its state, message and
        // duration for the server.
        manager.removeRunning(task.getGuid());
        manager.addAwaitingForUpdate(task.getGuid(), task.getType(), state, statusInfo, Duration.ofMillis(durationMillis));
        return task;
    }

    default Task finishTask(Task task, TaskState state, Throwable error, String messagePrefix) {
        // Passing the throwable as the last argument makes log4j print its stack trace; the status
        // is the prefix followed by the error's message text.
        getLogger().error("[{}] {} failed", task.getGuid(), getName(), error);
        return finishTask(task, state, messagePrefix + ExceptionUtil.getMessage(error));
    }
}

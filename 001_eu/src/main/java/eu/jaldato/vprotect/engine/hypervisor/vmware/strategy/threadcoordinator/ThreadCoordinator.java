package eu.jaldato.vprotect.engine.hypervisor.vmware.strategy.threadcoordinator;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.hypervisor.vmware.strategy.VmwareStrategyException;
import eu.jaldato.vprotect.engine.util.TaskUtil;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Shared between the thread that runs a VMware export or import and its helper threads (the task
 * state poll, the connector's reply reader): a helper records the first failure here, and the
 * working thread rethrows it at its next check.
 */
public class ThreadCoordinator {
    private static final Logger log = LogManager.getLogger(ThreadCoordinator.class);
    private final Task task;
    private volatile boolean taskStateCheckKeepRunning = true;
    private volatile Exception handledException;

    public ThreadCoordinator(Task task) {
        this.task = task;
    }

    public synchronized void handleException(Exception e) {
        if (handledException == null) {
            handledException = e;
        }
    }

    public void handleException(String message, Exception e) {
        log.error(message, e);
        handleException(e);
    }

    public void throwPreviouslyHandledExceptionAsVmwareStrategyException() {
        Exception e = handledException;
        if (e != null) {
            throw new VmwareStrategyException(e.getMessage(), e);
        }
    }

    /** Stops when the task was cancelled or failed on the server, or a helper recorded a failure. */
    public void checkTaskStatusAndRethrowException() {
        TaskUtil.checkIfTaskCancelledOrFailed(task);
        throwPreviouslyHandledExceptionAsVmwareStrategyException();
    }

    public boolean shouldTaskStateCheckKeepRunning() {
        return taskStateCheckKeepRunning;
    }

    public void setShouldTaskStateCheckKeepRunning(boolean keepRunning) {
        this.taskStateCheckKeepRunning = keepRunning;
    }
}

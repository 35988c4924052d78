/*
 * A single process-wide manager polls a gateway on a fixed schedule for queued tasks, starts each
 * one on a task executor with the backup provider matching its destination, and reports finished
 * tasks back through the gateway. Nothing is polled until initialize() starts the schedule. Each
 * pass checks the gateway's stop signal, the pause flag and the connection before it submits
 * queued tasks and flushes the repository's awaiting-done entries. The repository holds both kinds
 * of record: submitTask adds a running entry, callers report completion with addAwaitingForUpdate
 * and removeRunning, and a submission error becomes a FAILED entry for the gateway.
 */
package eu.jaldato.vprotect.engine.task.manager;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.enums.TaskState;
import eu.jaldato.vprotect.engine.api.enums.TaskType;
import eu.jaldato.vprotect.engine.common.lazy.LazyValue;
import eu.jaldato.vprotect.engine.kernel.thread.TaskExecutor;
import eu.jaldato.vprotect.engine.kernel.thread.TaskThreadPoolExecutor;
import eu.jaldato.vprotect.engine.shared.threadexecutor.NamedThreadFactory;
import eu.jaldato.vprotect.engine.task.TaskFactory;
import eu.jaldato.vprotect.engine.util.ExceptionUtil;

import java.time.Duration;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TaskManager {
    private static final Logger log = LogManager.getLogger(TaskManager.class);

    private final TaskManagerGateway gateway;
    private final TaskRepository repository;
    private final BackupProvidersSource backupProvidersSource;

    private final TaskExecutor taskExecutor;
    private final ScheduledExecutorService mainExecutor;

    private final AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Built when the class loads, with production collaborators; the instance fields below are set
     * inside the constructor, so their order among the declarations does not matter.
     */
    private static final TaskManager INSTANCE = createProd();

    private final AtomicBoolean paused = new AtomicBoolean(false);

    public static synchronized TaskManager instance() {
        return INSTANCE;
    }

    private TaskManager(
            TaskManagerGateway gateway,
            TaskRepository repository,
            BackupProvidersSource backupProvidersSource,
            TaskExecutor taskExecutor,
            ScheduledExecutorService mainExecutor) {
        this.gateway = gateway;
        this.repository = repository;
        this.backupProvidersSource = backupProvidersSource;
        this.taskExecutor = taskExecutor;
        this.mainExecutor = mainExecutor;
    }

    /**
     * Rejects any null collaborator here, so a missing dependency fails at construction and not
     * during a scheduled pass.
     */
    private static TaskManager create(
            TaskManagerGateway taskGateway,
            TaskRepository taskRepository,
            BackupProvidersSource backupProvidersSource,
            TaskExecutor taskExecutor,
            ScheduledExecutorService mainExecutor) {
        Objects.requireNonNull(taskGateway, "TaskManagerGateway must not be null");
        Objects.requireNonNull(taskRepository, "TaskRepository must not be null");
        Objects.requireNonNull(backupProvidersSource, "BackupProvidersSource must not be null");
        Objects.requireNonNull(taskExecutor, "TaskExecutor must not be null");
        Objects.requireNonNull(mainExecutor, "MainExecutor must not be null");
        return new TaskManager(taskGateway, taskRepository, backupProvidersSource, taskExecutor, mainExecutor);
    }

    private static TaskManager createProd() {
        var gateway = new RestTaskManagerGateway();
        return create(
                gateway,
                new TaskRepository(),
                new IOBackupProvidersSource(gateway),
                TaskThreadPoolExecutor.create(),
                Executors.newScheduledThreadPool(1, new NamedThreadFactory("task-manager-scheduler")));
    }

    /**
     * Package-private way to build a separate manager with injected collaborators; it never
     * replaces INSTANCE.
     */
    static TaskManager createTest(
            TaskManagerGateway gateway,
            TaskRepository repository,
            BackupProvidersSource backupProvidersSource,
            TaskExecutor taskExecutor,
            ScheduledExecutorService mainExecutor) {
        return create(gateway, repository, backupProvidersSource, taskExecutor, mainExecutor);
    }

    /**
     * Repeat calls return early; the method is synchronized, so two concurrent callers cannot both
     * schedule the loop. An initial delay of 0 runs the first pass at once, and the interval is
     * read from the gateway only this once.
     */
    public synchronized void initialize() {
        if (this.initialized.get()) {
            return;
        }
        backupProvidersSource.initialize();
        mainExecutor.scheduleAtFixedRate(
                this::run,
                0,
                gateway.queryIntervalDuration().toMillis(),
                TimeUnit.MILLISECONDS);
        initialized.set(true);
    }

    /**
     * Every exception is caught at the end, because scheduleAtFixedRate suppresses all later runs
     * once a run throws.
     */
    void run() {
        try {
            // stop() does not end this pass, but shutting mainExecutor down prevents any later
            // scheduled pass.
            if (gateway.stopping()) {
                stop();
            }

            if (paused.get()) {
                log.trace("Task Manager is paused: skipping execution");
                return;
            }

            if (!gateway.connected()) {
                log.info("Node is not connected to SBR Server, skipping task query execution");
                return;
            }

            // Shared by every queued task in this pass; submitTask calls get() only for tasks that
            // have a backup destination.
            var providers = LazyValue.of(backupProvidersSource::fetchCurrent);
            gateway.queuedTasks()
                    .forEach(task -> {
                        try {
                            submitTask(task, providers);
                        } catch (Exception e1) {
                            log.error("Could not start task {}", task.getGuid(), e1);
                            // A task that fails to start is queued for reporting as FAILED with
                            // the exception message and a zero duration.
                            addAwaitingForUpdate(
                                    task.getGuid(),
                                    task.getType(),
                                    TaskState.FAILED,
                                    ExceptionUtil.getMessage(e1),
                                    Duration.ZERO);
                        }
                    });

            // Each entry is removed only after gateway.update returns; if update throws, the outer
            // catch ends the pass and the entry stays in the repository.
            repository.awaitingDoneTasks()
                    .forEach(task -> {
                        gateway.update(task);
                        repository.removeDone(task);
                    });

        } catch (Exception e) {
            log.error(ExceptionUtil.getMessageWithStack(e));
        }
    }

    /**
     * Runs one pass straight away on the calling thread, outside the schedule.
     */
    public void synchronize() {
        run();
    }

    public void addAwaitingForUpdate(String guid, TaskType type, TaskState state, String statusInfo, Duration duration) {
        repository.add(AwaitingDoneTask.of(guid, type, state, statusInfo, duration));
    }

    void addRunningTask(Task task) {
        repository.add(RunningTask.of(task.getGuid(), task.getType(), task.getBackupDestination(), task));
    }

    public void removeRunning(String guid) {
        repository.remove(guid);
    }

    public BackupDestinationTasks listRunningFor(String backupDestinationGuid) {
        Objects.requireNonNull(backupDestinationGuid);
        return repository.listFor(backupDestinationGuid);
    }

    /**
     * For a task without a backup destination, the factory receives a null provider. If no
     * provider matches the destination's guid, the task is only logged and is recorded neither as
     * running nor as failed.
     */
    private void submitTask(Task task, LazyValue<BackupProviders> providers) {
        if (task.getBackupDestination() == null) {
            taskExecutor.submit(TaskFactory.create(task, null));
            addRunningTask(task);
        } else {
            var backupProvider = providers.get().get(task.getBackupDestination().getGuid());

            if (backupProvider.isEmpty()) {
                log.warn("No backup provider found for task ({}, {}) with backup provider: {}",
                        task.getGuid(),
                        task.getType(),
                        task.getBackupDestination().getGuid());
                return;
            }

            Runnable runnableTask = TaskFactory.create(task, backupProvider.get());
            taskExecutor.submit(runnableTask);
            addRunningTask(task);
        }
    }

    /**
     * Returns null when no running entry has this guid.
     */
    public Task runningConfiguration(String taskGuid) {
        RunningTask task = repository.findRunning(taskGuid);
        if (task == null) {
            return null;
        }

        return task.configuration();
    }

    /**
     * Pausing only makes scheduled passes return early: submitted tasks keep running, and
     * awaiting-done entries are not sent until resume().
     */
    public void pause() {
        this.paused.set(true);
    }

    public void resume() {
        paused.set(false);
    }

    /**
     * The task executor is shut down first, the gateway is told to stop only while connected, and
     * the scheduler is shut down last.
     */
    private void stop() {
        taskExecutor.shutdown();
        if (gateway.connected()) {
            gateway.stop();
        }
        mainExecutor.shutdown();
    }
}

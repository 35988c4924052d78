package app.backoff;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/// A [ScheduledThreadPoolExecutor] that tracks its pending non-periodic tasks so that they are not lost on
/// [#shutdown].
///
/// Delayed tasks are cancelled by the underlying executor when it shuts down. Such tasks are collected and
/// re-submitted to a separate drain executor, which runs them once the primary executor has terminated (waiting at
/// most one minute for that).
///
/// Periodic tasks are not tracked. A task stops being tracked when it starts running, is rejected, or is cancelled
/// through the future returned by [#schedule].
///
/// The rejected execution handler and the delayed-task shutdown policy are fixed and cannot be changed.
public class CancellableScheduledExecutor extends ScheduledThreadPoolExecutor {
    /**
     * Concurrent set, because tasks leave it from worker threads while shutdown iterates over it.
     */
    private final @NotNull Set<TrackedTask<?>> trackedTasks = ConcurrentHashMap.newKeySet();
    /**
     * Created lazily, and only when shutdown finds cancelled delayed tasks to re-run.
     */
    private volatile @Nullable ExecutorService drainExecutor;

    public CancellableScheduledExecutor(final int threads, final @NotNull ThreadFactory factory) {
        super(threads, factory);
        // Replace RejectedExecutionHandler with custom RejectedExecutionHandler
        super.setRejectedExecutionHandler(new RemoveOnRejectPolicy());
        // Drain is handled by us to make sure we drain every task
        super.setExecuteExistingDelayedTasksAfterShutdownPolicy(false);
    }

    @Override
    public void setRejectedExecutionHandler(final @NotNull RejectedExecutionHandler handler) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setExecuteExistingDelayedTasksAfterShutdownPolicy(final boolean value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public synchronized boolean awaitTermination(final long timeout, final @NotNull TimeUnit unit)
            throws InterruptedException {

        // Wait for the primary executor to terminate
        final long now = System.nanoTime();
        // The remaining timeout is spent waiting on the drain executor, so the total wait stays
        // within the caller's timeout.
        boolean completed = super.awaitTermination(timeout, unit);

        if (completed && drainExecutor != null) {
            // Wait for any tasks submitted to the drain executor to also finish
            final long delay = timeout - unit.convert(System.nanoTime() - now, TimeUnit.NANOSECONDS);
            completed = drainExecutor.awaitTermination(delay, unit);
        }
        return completed;
    }

    @Override
    public synchronized @NotNull List<Runnable> shutdownNow() {
        // Cancel all pending tasks without draining them
        List<Runnable> tasks = super.shutdownNow();
        if (drainExecutor != null) {
            // Combine the pending tasks from the primary and drained executors
            tasks = new ArrayList<>(tasks);
            tasks.addAll(drainExecutor.shutdownNow());
        }
        // shutdownNow discards the tracked tasks instead of draining them.
        trackedTasks.clear();
        return tasks;
    }

    @Override
    public synchronized void shutdown() {
        // Guards against draining twice, which would re-submit tasks again.
        if (super.isShutdown()) {
            // Already shutdown
            return;
        }

        // Initiate the shutdown of the primary executor
        super.shutdown();

        // Gather a copy of all cancelled tasks which have not been yet executed
        final List<Callable<?>> returnedTasks = new ArrayList<>();
        for (var task : trackedTasks) {
            // Only tasks cancelled by the shutdown policy still count; started ones have already
            // left the set.
            if (task.isDone() && task.isCancelled()) {
                returnedTasks.add(task.getCallable());
            }
        }

        // Release the tracked tasks
        trackedTasks.clear();

        // If there are no tasks, there is no need to create and use a drain executor
        if (returnedTasks.isEmpty()) {
            return;
        }

        if (drainExecutor == null) {
            // Create a new executor which matches the capacity of the current executor
            drainExecutor = Executors.newScheduledThreadPool(getCorePoolSize(), getThreadFactory());
        }

        // Run the collected tasks once the primary executor has terminated
        drainExecutor.submit((Callable<Void>) () -> {
            // Wait a maximum of 1 minute for the previous tasks to finish before re-submitting the collected tasks
            CancellableScheduledExecutor.super.awaitTermination(1, TimeUnit.MINUTES);
            // Collected tasks run immediately and lose their original delay.
            returnedTasks.forEach(drainExecutor::submit);
            // Shutdown after queuing lets the submitted tasks finish, then lets awaitTermination
            // complete.
            drainExecutor.shutdown();
            return null;
        });
    }

    @Override
    public @NotNull ScheduledFuture<?> schedule(final @NotNull Runnable task, final long delay, final @NotNull TimeUnit unit) {
        ScheduledFuture<?> future = super.schedule(task, delay, unit);
        // Wrapping lets a caller's cancel also remove the task from tracking.
        if (future instanceof TrackedTask<?>) {
            future = new TrackedFuture<>((TrackedTask<Object>) future);
        }
        return future;
    }

    @Override
    public <V> @NotNull ScheduledFuture<V> schedule(final @NotNull Callable<V> task, final long delay, final @NotNull TimeUnit unit) {
        ScheduledFuture<V> future = super.schedule(task, delay, unit);
        if (future instanceof TrackedTask<V>) {
            future = new TrackedFuture<>((TrackedTask<V>) future);
        }
        return future;
    }

    @Override
    protected <V> @NotNull RunnableScheduledFuture<V> decorateTask(final @NotNull Callable<V> callable, final @NotNull RunnableScheduledFuture<V> task) {
        // Periodic tasks are returned as they are and never drained after shutdown.
        if (task.isPeriodic()) {
            return task;
        } else {
            final var result = new TrackedTask<>(task, callable);
            trackedTasks.add(result);
            return result;
        }
    }

    @Override
    protected <V> @NotNull RunnableScheduledFuture<V> decorateTask(final @NotNull Runnable runnable, final @NotNull RunnableScheduledFuture<V> task) {
        if (task.isPeriodic()) {
            return task;
        } else {
            // The runnable is adapted to a Callable so drained tasks can be re-submitted
            // uniformly.
            final var result = new TrackedTask<V>(task, Executors.callable(runnable));
            trackedTasks.add(result);
            return result;
        }
    }

    private final class TrackedTask<V> extends DelegatingRunnableScheduledFuture<V, RunnableScheduledFuture<V>> {
        private final @NotNull Callable<?> callable;

        private TrackedTask(final @NotNull RunnableScheduledFuture<V> future, final @NotNull Callable<?> callable) {
            super(future);
            this.callable = callable;
        }

        @Override
        public void run() {
            // Release the tracked task when the task starts execution
            trackedTasks.remove(this);
            super.run();
        }

        public @NotNull Callable<?> getCallable() {
            return callable;
        }
    }

    private final class TrackedFuture<V> extends DelegatingScheduledFuture<V, TrackedTask<V>> {
        private TrackedFuture(final @NotNull TrackedTask<V> future) {
            super(future);
        }

        @Override
        public boolean cancel(final boolean mayInterruptIfRunning) {
            final boolean status = super.cancel(mayInterruptIfRunning);
            if (status) {
                // Untracked only when the cancel succeeded, so a task that is already done keeps
                // its state.
                trackedTasks.remove(delegate);
            }
            return status;
        }
    }

    private final class RemoveOnRejectPolicy extends AbortPolicy {
        @Override
        public void rejectedExecution(final @NotNull Runnable r, final @NotNull ThreadPoolExecutor executor) {
            // Removes the rejected task from tracking, then still throws
            // RejectedExecutionException.
            if (r instanceof final TrackedTask<?> task) {
                trackedTasks.remove(task);
            }
            super.rejectedExecution(r, executor);
        }
    }
}

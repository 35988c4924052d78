/*
 * Runs submitted tasks on a fixed-size pool whose threads come from a NamedThreadFactory given
 * "task".
 */
package eu.jaldato.vprotect.engine.kernel.thread;

import eu.jaldato.vprotect.engine.shared.threadexecutor.NamedThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** A fixed pool of task threads; its size is the setting {@code vprotect.task.threads} (default 4). */
public class TaskThreadPoolExecutor implements TaskExecutor {
    private final ExecutorService pool;

    private TaskThreadPoolExecutor(ExecutorService pool) {
        this.pool = pool;
    }

    public static TaskThreadPoolExecutor create() {
        // Integer.getInteger reads the JVM system property and falls back to 4 when it is missing
        // or not a number. A zero or negative value makes newFixedThreadPool throw
        // IllegalArgumentException.
        int threads = Integer.getInteger("vprotect.task.threads", 4);
        return new TaskThreadPoolExecutor(Executors.newFixedThreadPool(threads, new NamedThreadFactory("task")));
    }

    @Override
    public void submit(Runnable task) {
        // The returned Future is dropped, so an exception thrown by the task stays in it and is
        // not reported here.
        pool.submit(task);
    }

    @Override
    public void shutdown() {
        // Stops accepting new tasks and lets queued and running ones finish, without waiting for
        // them.
        pool.shutdown();
    }
}

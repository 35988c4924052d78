package eu.jaldato.vprotect.engine.kernel.thread;

/** Runs tasks off the caller's thread. */
public interface TaskExecutor {
    void submit(Runnable task);

    void shutdown();
}

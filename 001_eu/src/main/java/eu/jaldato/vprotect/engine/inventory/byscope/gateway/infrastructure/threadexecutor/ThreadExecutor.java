package eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.threadexecutor;

import java.util.concurrent.FutureTask;

/** Runs a scoped inventory's fetcher and sender side by side without waiting for them. */
public interface ThreadExecutor {

    void execute(FutureTask<?> fetcher, FutureTask<?> sender, long senderStartDelayMillis);
}

package eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.threadexecutor;

import java.util.concurrent.FutureTask;

/** The fetcher starts at once on its own thread, the sender on another once the delay has passed. */
public class InventoryThreadExecutor implements ThreadExecutor {

    @Override
    public void execute(FutureTask<?> fetcher, FutureTask<?> sender, long senderStartDelayMillis) {
        new Thread(fetcher, "inventory-fetcher").start();
        new Thread(() -> {
            try {
                Thread.sleep(senderStartDelayMillis);
                sender.run();
            } catch (InterruptedException e) {
                sender.cancel(false);
                Thread.currentThread().interrupt();
            }
        }, "inventory-sender").start();
    }
}

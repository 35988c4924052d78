package eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.synchronizer;

import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.TimeOut;
import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.command.request.Inventory;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeoutException;

/** Hands the fetcher's steps to the sender, in order; the sender waits at most the timeout for each. */
public class Synchronizer {

    private final BlockingQueue<Inventory> steps = new LinkedBlockingQueue<>();
    private final TimeOut timeout;
    private final List<String> tasks;

    public Synchronizer(TimeOut timeout, List<String> tasks) {
        this.timeout = timeout;
        this.tasks = tasks;
    }

    public void sendInventory(Inventory inventory) throws InterruptedException {
        steps.put(inventory);
    }

    /** The next step; TimeoutException when the fetcher sent none within the timeout. */
    public Inventory receiveInventory() throws InterruptedException, TimeoutException {
        Inventory inventory = steps.poll(timeout.value(), timeout.unit());
        if (inventory == null) {
            throw new TimeoutException("No inventory step within " + timeout.value() + " " + timeout.unit() + " for tasks " + tasks);
        }
        return inventory;
    }
}

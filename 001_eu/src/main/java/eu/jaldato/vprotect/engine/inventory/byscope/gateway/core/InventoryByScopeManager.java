/*
 * Starts an inventory-by-scope run as two concurrent tasks joined by one synchronizer: a core
 * processor that fetches inventory and a sender that forwards it over the server connector. The
 * synchronizer is created first from the timeout and task ids and then handed to both sides. Both
 * are wrapped in FutureTasks and passed to the thread executor, and the sender is returned so the
 * caller keeps a handle on it. Default collaborators come from field initializers; the
 * builder-based create method sets all four explicitly.
 */
package eu.jaldato.vprotect.engine.inventory.byscope.gateway.core;

import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.TimeOut;
import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.command.response.InventoryContext;
import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.sender.InventorySender;
import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.sender.ServerConnector;
import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.synchronizer.Synchronizer;
import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.synchronizer.SynchronizerFactory;
import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.synchronizer.SynchronizerProvider;
import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.threadexecutor.InventoryThreadExecutor;
import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.threadexecutor.ThreadExecutor;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.NoArgsConstructor;

import java.util.concurrent.FutureTask;

@Builder
@AllArgsConstructor(access = AccessLevel.PRIVATE)
@NoArgsConstructor(access = AccessLevel.PRIVATE)
public class InventoryByScopeManager {

    public static final String INVALID_VIRTUAL_PROVIDER_TYPE = "Invalid virtual provider type: ";
    private DataFetcherFactory dataFetcherProvider = new DataFetcherFactory();
    private SenderProvider senderProvider = new SenderFactory();
    private SynchronizerProvider synchronizerProvider = new SynchronizerFactory();
    private ThreadExecutor threadExecutor = new InventoryThreadExecutor();

    /**
     * Keeps the default fetcher, sender and synchronizer providers and replaces only the executor.
     */
    public InventoryByScopeManager(ThreadExecutor threadExecutor) {
        this.threadExecutor = threadExecutor;
    }

    public InventorySender getInventoryByScope(InventoryContext command, ServerConnector connector, TimeOut timeout) {

        // A new synchronizer per call, built from the timeout and the full task id list, is the
        // only object both threads share.
        Synchronizer synchronizer = synchronizerProvider.get(timeout, command.getTasks());

        InventoryProcess coreDataFetcher = CoreInventoryProcessorFactory.create(dataFetcherProvider, synchronizer, command);
        // The runnable yields this fixed string only when run returns normally; an exception
        // thrown by run is stored in the future instead.
        FutureTask<String> dataFetcherThread = new FutureTask<>(coreDataFetcher, "Inventory successfully completed");

        // Only the first task id is given to the sender, so command.getTasks() must not be empty
        // or get(0) throws before anything is started.
        InventorySender sender = senderProvider.get(connector, synchronizer, command.getTaskType(), command.getTasks().get(0));
        FutureTask<InventorySender> senderThread = new FutureTask<>(sender);

        // Both futures go to the executor in one call; whether this call blocks depends on the
        // ThreadExecutor implementation.
        threadExecutor.execute(dataFetcherThread, senderThread, 1000);

        // The returned sender is the same instance that runs inside senderThread.
        return sender;
    }

    public static InventoryByScopeManager of() {
        return new InventoryByScopeManager();
    }
    public static InventoryByScopeManager of(ThreadExecutor threadExecutor) {
        return new InventoryByScopeManager(threadExecutor);
    }

    /**
     * Sets all four collaborators, so none of them is left null by the builder.
     */
    public static InventoryByScopeManager create(DataFetcherFactory dataFetcherFactory, SenderProvider processorFetcher, ThreadExecutor threadExecutor, SynchronizerProvider synchronizerFetcher) {
        return InventoryByScopeManager.builder().dataFetcherProvider(dataFetcherFactory).senderProvider(processorFetcher).threadExecutor(threadExecutor).synchronizerProvider(synchronizerFetcher).build();
    }
}

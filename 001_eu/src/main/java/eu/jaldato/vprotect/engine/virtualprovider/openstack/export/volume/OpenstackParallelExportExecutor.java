/*
 * Runs a function or action over a list of items concurrently, on a fixed thread pool created for
 * that call and sized at no more than 26 threads. Before each item runs, its worker thread is
 * given a copy of the caller's OpenStack session, so SDK calls made by the task use the caller's
 * credentials. map returns results in input order and rethrows the first failure found in that
 * order. forEach waits for all tasks to finish before reporting a failure. Unchecked failures
 * surface unchanged; other failures are wrapped in RuntimeException.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.export.volume;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.factory.OpenStackApiFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.client.OpenStackSdkClient;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.function.Consumer;
import java.util.function.Function;

import org.openstack4j.openstack.internal.OSClientSession;

public final class OpenstackParallelExportExecutor {

    private static final int OPENSTACK_PARALLEL_FILE_EXPORT_WORKERS = 26;

    private OpenstackParallelExportExecutor() {
    }

    public static <T, R> List<R> map(List<T> items,
                                     OpenStackApiFactory apiFactory,
                                     Function<T, R> mapper) {
        if (items.isEmpty()) {
            return List.of();
        }

        // Example: 3 items start 3 threads, and 40 items start 26 threads, with the rest queued.
        int workersCount = Math.min(OPENSTACK_PARALLEL_FILE_EXPORT_WORKERS, items.size());
        ExecutorService executorService = Executors.newFixedThreadPool(workersCount);
        try {
            // Fetched once on the calling thread, so every worker copies its session from the same
            // client.
            OpenStackSdkClient workerClient = apiFactory.getClient();
            List<Future<R>> futures = items.stream()
                    .map(item -> executorService.submit(() -> {
                        installSession(workerClient);
                        return mapper.apply(item);
                    }))
                    .toList();
            // Results are collected in submission order, so the output lines up with the input. A
            // failing item stops collection at that point, while items already submitted keep
            // running.
            return futures.stream()
                    .map(OpenstackParallelExportExecutor::getResult)
                    .toList();
        } finally {
            // shutdown stops new submissions but lets running and queued tasks finish; it does not
            // wait for them.
            executorService.shutdown();
        }
    }

    public static <T> void forEach(List<T> items,
                                   OpenStackApiFactory apiFactory,
                                   Consumer<T> action) {
        // An empty list returns before any pool is created or client fetched.
        if (items.isEmpty()) {
            return;
        }

        int workersCount = Math.min(OPENSTACK_PARALLEL_FILE_EXPORT_WORKERS, items.size());
        ExecutorService executorService = Executors.newFixedThreadPool(workersCount);
        try {
            OpenStackSdkClient workerClient = apiFactory.getClient();
            CompletableFuture<?>[] futures = items.stream()
                    .map(item -> CompletableFuture.runAsync(() -> {
                        installSession(workerClient);
                        action.accept(item);
                    }, executorService))
                    .toArray(CompletableFuture[]::new);

            // allOf finishes only after every task has finished, so the failure is reported after
            // all items have run; join wraps it in CompletionException.
            CompletableFuture.allOf(futures).join();
        } catch (CompletionException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new RuntimeException("Parallel OpenStack operation failed", cause);
        } finally {
            executorService.shutdown();
        }
    }

    // Binds a copy of the caller's OpenStack session to the current worker thread.
    private static void installSession(OpenStackSdkClient workerClient) {
        OSClientSession.OSClientSessionV3 source = (OSClientSession.OSClientSessionV3) workerClient.getClient();
        OSClientSession.OSClientSessionV3 workerSession = OSClientSession.OSClientSessionV3.createSession(
                source.getToken(),
                source.getPerspective(),
                source.getProvider(),
                source.getConfig());
        // Copies the caller's headers so the worker's requests carry the same extra headers.
        workerSession.headers(source.getHeaders());
    }

    private static <R> R getResult(Future<R> future) {
        try {
            return future.get();
        } catch (InterruptedException e) {
            // Restores the interrupt flag before wrapping, so callers further up can still see
            // that the thread was interrupted.
            Thread.currentThread().interrupt();
            throw new RuntimeException("Parallel OpenStack export interrupted", e);
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            // Unwraps the worker's failure so callers see the original unchecked exception type;
            // checked exceptions and errors are wrapped instead.
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new RuntimeException("Parallel OpenStack export failed", cause);
        }
    }
}

package software.amazon.awssdk.services.continuum.waiters;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ScheduledExecutorService;
import java.util.function.Consumer;

import software.amazon.awssdk.annotations.Immutable;
import software.amazon.awssdk.annotations.SdkPublicApi;
import software.amazon.awssdk.annotations.ThreadSafe;
import software.amazon.awssdk.core.waiters.WaiterOverrideConfiguration;
import software.amazon.awssdk.core.waiters.WaiterResponse;
import software.amazon.awssdk.services.continuum.ContinuumAsyncClient;
import software.amazon.awssdk.services.continuum.model.GetCodeScanRequest;
import software.amazon.awssdk.services.continuum.model.GetCodeScanResponse;
import software.amazon.awssdk.utils.SdkAutoCloseable;

/**
 * Applies an attempt-based retry strategy to "wait" for a resource to reach a desired state. Do not directly
 * construct implementations of this interface; use {@link #builder()} or {@link #create()}.
 * <p>
 * Implementations of this interface are used with the {@link ContinuumAsyncClient} interface.
 */
@ThreadSafe
@Immutable
@SdkPublicApi
public interface ContinuumAsyncWaiter extends SdkAutoCloseable {

    /**
     * Polls the code scan until supplied condition met or failure state encountered.
     *
     * @param getCodeScanRequest The request to be sent for polling
     * @return A CompletableFuture containing a response or exception
     */
    default CompletableFuture<WaiterResponse<GetCodeScanResponse>> waitUntilCodeScanSucceeded(
        GetCodeScanRequest getCodeScanRequest) {
        // The interface default only throws; a working wait must come from an implementing class,
        // such as the one returned by builder().
        throw new UnsupportedOperationException();
    }

    /**
     * Polls the code scan until supplied condition met or failure state encountered.
     *
     * <p>
     * This is a convenience which creates an instance of the {@link GetCodeScanRequest.Builder} avoiding the
     * need to create one manually via {@link GetCodeScanRequest#builder()}
     *
     * @param getCodeScanRequest A {@link Consumer} that will call methods on {@link GetCodeScanRequest.Builder} to
     *            create a request. The request to be sent for polling
     * @return A CompletableFuture containing a response or exception
     */
    default CompletableFuture<WaiterResponse<GetCodeScanResponse>> waitUntilCodeScanSucceeded(
        Consumer<GetCodeScanRequest.Builder> getCodeScanRequest) {
        // Builds the request from the consumer, then delegates to the request overload, so an
        // implementation that overrides only that overload serves this one too.
        return waitUntilCodeScanSucceeded(GetCodeScanRequest.builder().applyMutation(getCodeScanRequest).build());
    }

    /**
     * Polls the code scan until supplied condition met or failure state encountered using the supplied
     * WaiterOverrideConfiguration
     *
     * @param getCodeScanRequest The request to be sent for polling
     * @param overrideConfig Overrides config values
     * @return A CompletableFuture containing a response or exception
     */
    default CompletableFuture<WaiterResponse<GetCodeScanResponse>> waitUntilCodeScanSucceeded(
        GetCodeScanRequest getCodeScanRequest, WaiterOverrideConfiguration overrideConfig) {
        // Throws unless overridden, like the single-argument overload; the override configuration
        // is applied only by an implementation.
        throw new UnsupportedOperationException();
    }

    /**
     * Polls the code scan until supplied condition met or failure state encountered using the supplied
     * WaiterOverrideConfiguration
     * <p>
     * This is a convenience which creates an instance of the {@link GetCodeScanRequest.Builder} avoiding the
     * need to create one manually via {@link GetCodeScanRequest#builder()}
     *
     * @param getCodeScanRequest A {@link Consumer} that will call methods on {@link GetCodeScanRequest.Builder} to
     *            create a request. The request to be sent for polling
     * @param overrideConfig Overrides config values
     * @return A CompletableFuture containing a response or exception
     */
    default CompletableFuture<WaiterResponse<GetCodeScanResponse>> waitUntilCodeScanSucceeded(
        Consumer<GetCodeScanRequest.Builder> getCodeScanRequest,
        Consumer<WaiterOverrideConfiguration.Builder> overrideConfig) {
        // Both consumers are applied to fresh builders before delegating; each consumer runs once
        // per call, and a null consumer is passed to applyMutation as is.
        return waitUntilCodeScanSucceeded(GetCodeScanRequest.builder().applyMutation(getCodeScanRequest).build(),
            WaiterOverrideConfiguration.builder().applyMutation(overrideConfig).build());
    }

    /**
     * Create a builder that can be used to configure and create a {@link ContinuumAsyncWaiter}.
     * @return a builder for an instance of this waiter
     */
    static Builder builder() {
        // Returns the default implementation's builder; users should not construct implementations
        // directly.
        return DefaultContinuumAsyncWaiter.builder();
    }

    /**
     * Create an instance of {@link ContinuumAsyncWaiter} with default configuration.
     * @return an instance of this waiter
     */
    static ContinuumAsyncWaiter create() {
        // Builds with no executor, client or override configuration set, leaving every value to
        // the default implementation.
        return DefaultContinuumAsyncWaiter.builder().build();
    }

    /**
     * Configures the async waiter; the scheduled executor service is used to schedule polling of
     * the async client.
     */
    interface Builder {
        /**
         * The scheduled executor service to use when polling {@link ContinuumAsyncClient}.
         * @param scheduledExecutorService the scheduled executor service
         * @return a builder for chained method-call syntax
         */
        Builder scheduledExecutorService(ScheduledExecutorService scheduledExecutorService);

        /**
         * The default configuration to use. This will be used if not overridden per operation.
         * @param overrideConfig the override configuration to use
         * @return a builder for chained method-call syntax
         */
        Builder overrideConfiguration(WaiterOverrideConfiguration overrideConfig);

        /**
         * The default configuration to use. This will be used if not overridden per operation.
         * @param overrideConfiguration A {@link Consumer} that will call methods on {@link WaiterOverrideConfiguration.Builder} to
         *            create an instance of {@link WaiterOverrideConfiguration}
         * @return a builder for chained method-call syntax
         */
        default Builder overrideConfiguration(Consumer<WaiterOverrideConfiguration.Builder> overrideConfiguration) {
            // The consumer fills a fresh builder, and the built configuration goes through the
            // object overload, so both paths set the same value.
            WaiterOverrideConfiguration.Builder builder = WaiterOverrideConfiguration.builder();
            overrideConfiguration.accept(builder);
            return overrideConfiguration(builder.build());
        }


        /**
         * The client to use for arbitrary polling.
         * @param client the client to use
         * @return a builder for chained method-call syntax
         */
        Builder client(ContinuumAsyncClient client);

        /**
         * Build the waiter.
         * @return a waiter
         */
        ContinuumAsyncWaiter build();
    }
}

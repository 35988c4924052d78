package software.amazon.awssdk.services.eventbridgev2.waiters;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ScheduledExecutorService;
import java.util.function.Consumer;

import software.amazon.awssdk.annotations.Immutable;
import software.amazon.awssdk.annotations.SdkPublicApi;
import software.amazon.awssdk.annotations.ThreadSafe;
import software.amazon.awssdk.core.waiters.WaiterOverrideConfiguration;
import software.amazon.awssdk.core.waiters.WaiterResponse;
import software.amazon.awssdk.services.eventbridgev2.EventBridgeV2AsyncClient;
import software.amazon.awssdk.services.eventbridgev2.model.DescribeEventBusRequest;
import software.amazon.awssdk.services.eventbridgev2.model.DescribeEventBusResponse;
import software.amazon.awssdk.utils.SdkAutoCloseable;

/**
 * Waiter utility class waiting asynchronously until a successful state/failure state is reached
 * 
 */
@SdkPublicApi
@ThreadSafe
@Immutable
public interface EventBridgeV2AsyncWaiter extends SdkAutoCloseable {

    /**
     * return a {@link CompletableFuture} of {@link WaiterResponse} which holds
     * {@link software.amazon.awssdk.services.eventbridgev2.model.DescribeEventBusResponse} or throws exception on timeout or
     * any failure in waiting. The WaiterResponse contains the last attempted call to describe the resource and the
     * number of total attempts made to reach the desired state.
     *
     */
    default CompletableFuture<WaiterResponse<DescribeEventBusResponse>> waitUntilEventBusActive(
        DescribeEventBusRequest describeEventBusRequest) {
        // The default body always throws, so a concrete waiter must override this overload for it
        // to work; the consumer overloads route here.
        throw new UnsupportedOperationException();
    }

    /**
     * return a {@link CompletableFuture} of {@link WaiterResponse} which holds
     * {@link software.amazon.awssdk.services.eventbridgev2.model.DescribeEventBusResponse} or throws exception on timeout or
     * any failure in waiting. The WaiterResponse contains the last attempted call to describe the resource and the
     * number of total attempts made to reach the desired state.
     * <br/>
     * This is a convenience method that creates an instance of the {@link DescribeEventBusRequest.Builder} avoiding the
     * need to create one manually via {@link DescribeEventBusRequest#builder()}
     *
     * @param describeEventBusRequest
     *            A {@link Consumer} that will call methods on {@link DescribeEventBusRequest.Builder} to create a
     *            request.
     * @return A Java Future containing the result of the WaitUntilEventBusActive operation returned by the service.<br/>
     *         The CompletableFuture returned by this method can be completed exceptionally. The exception returned is
     *         wrapped with CompletionException, so you need to invoke Throwable#getCause to retrieve the actual
     *         exception.
     * 
     */
    default CompletableFuture<WaiterResponse<DescribeEventBusResponse>> waitUntilEventBusActive(
        Consumer<DescribeEventBusRequest.Builder> describeEventBusRequest) {
        // The builder consumer is applied to a new request builder, so it sees no prior state, and
        // a consumer that sets nothing yields an empty request.
        return waitUntilEventBusActive(DescribeEventBusRequest.builder().applyMutation(describeEventBusRequest).build());
    }

    /**
     * return a {@link CompletableFuture} of {@link WaiterResponse} which holds
     * {@link software.amazon.awssdk.services.eventbridgev2.model.DescribeEventBusResponse} or throws exception on timeout or
     * any failure in waiting. The WaiterResponse contains the last attempted call to describe the resource and the
     * number of total attempts made to reach the desired state.
     *
     */
    default CompletableFuture<WaiterResponse<DescribeEventBusResponse>> waitUntilEventBusActive(
        DescribeEventBusRequest describeEventBusRequest, WaiterOverrideConfiguration overrideConfig) {
        // The default always throws; the two-consumer overload delegates here, so an
        // implementation that overrides only the single-argument form still fails when an override
        // configuration is passed.
        throw new UnsupportedOperationException();
    }

    /**
     * return a {@link CompletableFuture} of {@link WaiterResponse} which holds
     * {@link software.amazon.awssdk.services.eventbridgev2.model.DescribeEventBusResponse} or throws exception on timeout or
     * any failure in waiting. The WaiterResponse contains the last attempted call to describe the resource and the
     * number of total attempts made to reach the desired state.
     * <br/>
     * This is a convenience method that creates an instance of the {@link DescribeEventBusRequest.Builder} avoiding the
     * need to create one manually via {@link DescribeEventBusRequest#builder()}
     *
     * @param describeEventBusRequest
     *            A {@link Consumer} that will call methods on {@link DescribeEventBusRequest.Builder} to create a
     *            request.
     * @return A Java Future containing the result of the WaitUntilEventBusActive operation returned by the service.<br/>
     *         The CompletableFuture returned by this method can be completed exceptionally. The exception returned is
     *         wrapped with CompletionException, so you need to invoke Throwable#getCause to retrieve the actual
     *         exception.
     * 
     */
    default CompletableFuture<WaiterResponse<DescribeEventBusResponse>> waitUntilEventBusActive(
        Consumer<DescribeEventBusRequest.Builder> describeEventBusRequest,
        Consumer<WaiterOverrideConfiguration.Builder> overrideConfig) {
        // Both consumers are applied to new builders, and the resulting per-call override
        // configuration is passed alongside the request, not merged into the waiter's own
        // configuration here.
        return waitUntilEventBusActive(DescribeEventBusRequest.builder().applyMutation(describeEventBusRequest).build(),
                                       WaiterOverrideConfiguration.builder().applyMutation(overrideConfig).build());
    }

    /**
     * return a {@link CompletableFuture} of {@link WaiterResponse} which holds
     * {@link software.amazon.awssdk.services.eventbridgev2.model.DescribeEventBusResponse} or throws exception on timeout or
     * any failure in waiting. The WaiterResponse contains the last attempted call to describe the resource and the
     * number of total attempts made to reach the desired state.
     *
     */
    default CompletableFuture<WaiterResponse<DescribeEventBusResponse>> waitUntilEventBusDeleted(
        DescribeEventBusRequest describeEventBusRequest) {
        // The default always throws; an implementation must override this overload for the deleted
        // wait to work through the consumer form.
        throw new UnsupportedOperationException();
    }

    /**
     * return a {@link CompletableFuture} of {@link WaiterResponse} which holds
     * {@link software.amazon.awssdk.services.eventbridgev2.model.DescribeEventBusResponse} or throws exception on timeout or
     * any failure in waiting. The WaiterResponse contains the last attempted call to describe the resource and the
     * number of total attempts made to reach the desired state.
     * <br/>
     * This is a convenience method that creates an instance of the {@link DescribeEventBusRequest.Builder} avoiding the
     * need to create one manually via {@link DescribeEventBusRequest#builder()}
     *
     * @param describeEventBusRequest
     *            A {@link Consumer} that will call methods on {@link DescribeEventBusRequest.Builder} to create a
     *            request.
     * @return A Java Future containing the result of the WaitUntilEventBusDeleted operation returned by the service.<br/>
     *         The CompletableFuture returned by this method can be completed exceptionally. The exception returned is
     *         wrapped with CompletionException, so you need to invoke Throwable#getCause to retrieve the actual
     *         exception.
     * 
     */
    default CompletableFuture<WaiterResponse<DescribeEventBusResponse>> waitUntilEventBusDeleted(
        Consumer<DescribeEventBusRequest.Builder> describeEventBusRequest) {
        // This builds a new request from the consumer and delegates, so it shares the behaviour
        // and failures of the request overload.
        return waitUntilEventBusDeleted(DescribeEventBusRequest.builder().applyMutation(describeEventBusRequest).build());
    }

    /**
     * return a {@link CompletableFuture} of {@link WaiterResponse} which holds
     * {@link software.amazon.awssdk.services.eventbridgev2.model.DescribeEventBusResponse} or throws exception on timeout or
     * any failure in waiting. The WaiterResponse contains the last attempted call to describe the resource and the
     * number of total attempts made to reach the desired state.
     *
     */
    default CompletableFuture<WaiterResponse<DescribeEventBusResponse>> waitUntilEventBusDeleted(
        DescribeEventBusRequest describeEventBusRequest, WaiterOverrideConfiguration overrideConfig) {
        // The default always throws; the two-consumer deleted overload reaches this method.
        throw new UnsupportedOperationException();
    }

    /**
     * return a {@link CompletableFuture} of {@link WaiterResponse} which holds
     * {@link software.amazon.awssdk.services.eventbridgev2.model.DescribeEventBusResponse} or throws exception on timeout or
     * any failure in waiting. The WaiterResponse contains the last attempted call to describe the resource and the
     * number of total attempts made to reach the desired state.
     * <br/>
     * This is a convenience method that creates an instance of the {@link DescribeEventBusRequest.Builder} avoiding the
     * need to create one manually via {@link DescribeEventBusRequest#builder()}
     *
     * @param describeEventBusRequest
     *            A {@link Consumer} that will call methods on {@link DescribeEventBusRequest.Builder} to create a
     *            request.
     * @return A Java Future containing the result of the WaitUntilEventBusDeleted operation returned by the service.<br/>
     *         The CompletableFuture returned by this method can be completed exceptionally. The exception returned is
     *         wrapped with CompletionException, so you need to invoke Throwable#getCause to retrieve the actual
     *         exception.
     * 
     */
    default CompletableFuture<WaiterResponse<DescribeEventBusResponse>> waitUntilEventBusDeleted(
        Consumer<DescribeEventBusRequest.Builder> describeEventBusRequest,
        Consumer<WaiterOverrideConfiguration.Builder> overrideConfig) {
        // Both consumers build new objects before delegating, so nothing the caller passes is
        // changed here.
        return waitUntilEventBusDeleted(DescribeEventBusRequest.builder().applyMutation(describeEventBusRequest).build(),
                                        WaiterOverrideConfiguration.builder().applyMutation(overrideConfig).build());
    }

    /**
     * Create a builder that can be used to configure and create a {@link EventBridgeV2AsyncWaiter}.
     */
    static Builder builder() {
        // Configuration is delegated to the default implementation's builder; setting the client
        // and executor there decides which resources the waiter uses.
        return DefaultEventBridgeV2AsyncWaiter.builder();
    }

    /**
     * Create an instance of {@link EventBridgeV2AsyncWaiter} with the default configuration
     */
    static EventBridgeV2AsyncWaiter create() {
        // This builds with no client, executor or override configuration set, so all of them come
        // from the default builder.
        return DefaultEventBridgeV2AsyncWaiter.builder().build();
    }

    /**
     * Unlike the sync builder, this one accepts a scheduled executor, because async attempts are
     * scheduled rather than slept on a caller thread.
     */
    interface Builder {
        /**
         * Configure the {@link ScheduledExecutorService} to use when scheduling async attempts.
         * 
         * @param scheduledExecutor
         *        the scheduled executor to use
         * @return this builder for method chaining.
         */
        Builder scheduledExecutorService(ScheduledExecutorService scheduledExecutor);

        /**
         * Configure {@link WaiterOverrideConfiguration} for this waiter that will be applied to all operations invoked on
         * it.
         * 
         * @param overrideConfig
         *        the override configuration
         * @return this builder for method chaining.
         */
        Builder overrideConfiguration(WaiterOverrideConfiguration overrideConfig);

        /**
         * Configure {@link WaiterOverrideConfiguration} for this waiter that will be applied to all operations invoked on
         * it.
         * This is a convenience method that creates an instance of the {@link WaiterOverrideConfiguration.Builder}
         * avoiding the need to create one manually.
         *
         * @param overrideConfig
         *        the override configuration
         * @return this builder for method chaining
         */
        default Builder overrideConfiguration(Consumer<WaiterOverrideConfiguration.Builder> overrideConfig) {
            // The consumer is applied to a new configuration builder, and the result replaces
            // whatever configuration was set earlier on this builder.
            return overrideConfiguration(WaiterOverrideConfiguration.builder().applyMutation(overrideConfig).build());
        }

        /**
         * This takes the async client, the same type that the request overloads poll with.
         */
        Builder client(EventBridgeV2AsyncClient client);

        EventBridgeV2AsyncWaiter build();
    }
}

package software.amazon.awssdk.services.eventbridgev2.waiters;

import java.util.function.Consumer;

import software.amazon.awssdk.annotations.Immutable;
import software.amazon.awssdk.annotations.SdkPublicApi;
import software.amazon.awssdk.annotations.ThreadSafe;
import software.amazon.awssdk.core.waiters.WaiterOverrideConfiguration;
import software.amazon.awssdk.core.waiters.WaiterResponse;
import software.amazon.awssdk.services.eventbridgev2.EventBridgeV2Client;
import software.amazon.awssdk.services.eventbridgev2.model.DescribeEventBusRequest;
import software.amazon.awssdk.services.eventbridgev2.model.DescribeEventBusResponse;
import software.amazon.awssdk.utils.SdkAutoCloseable;

/**
 * Waiter utility class waiting synchronously until a successful state/failure state is reached
 * 
 */
@SdkPublicApi
@ThreadSafe
@Immutable
public interface EventBridgeV2Waiter extends SdkAutoCloseable {

    /**
     * return a {@link WaiterResponse} object holding
     * {@link software.amazon.awssdk.services.eventbridgev2.model.DescribeEventBusResponse} which can be used to check the
     * result of the polling attempts or throws exception on timeout or any failure in waiting. The WaiterResponse
     * contains the last attempted call to describe the resource and the number of total attempts made to reach the
     * desired state.
     *
     */
    default WaiterResponse<DescribeEventBusResponse> waitUntilEventBusActive(DescribeEventBusRequest describeEventBusRequest) {
        // The default always throws; the consumer overload below delegates here, so a concrete
        // waiter must override this method.
        throw new UnsupportedOperationException();
    }

    /**
     * return a {@link WaiterResponse} object holding
     * {@link software.amazon.awssdk.services.eventbridgev2.model.DescribeEventBusResponse} which can be used to check the
     * result of the polling attempts or throws exception on timeout or any failure in waiting. The WaiterResponse
     * contains the last attempted call to describe the resource and the number of total attempts made to reach the
     * desired state.
     * <br/>
     * This is a convenience method that creates an instance of the {@link DescribeEventBusRequest.Builder} avoiding the
     * need to create one manually via {@link DescribeEventBusRequest#builder()}
     *
     * @param describeEventBusRequest
     *            A {@link Consumer} that will call methods on {@link DescribeEventBusRequest.Builder} to create a
     *            request.
     * @return Result of the WaitUntilEventBusActive operation returned by the service.
     */
    default WaiterResponse<DescribeEventBusResponse> waitUntilEventBusActive(
        Consumer<DescribeEventBusRequest.Builder> describeEventBusRequest) {
        // The request is built from a fresh builder, so only what the consumer sets reaches the
        // call.
        return waitUntilEventBusActive(DescribeEventBusRequest.builder().applyMutation(describeEventBusRequest).build());
    }

    /**
     * return a {@link WaiterResponse} object holding
     * {@link software.amazon.awssdk.services.eventbridgev2.model.DescribeEventBusResponse} which can be used to check the
     * result of the polling attempts or throws exception on timeout or any failure in waiting. The WaiterResponse
     * contains the last attempted call to describe the resource and the number of total attempts made to reach the
     * desired state.
     *
     */
    default WaiterResponse<DescribeEventBusResponse> waitUntilEventBusActive(DescribeEventBusRequest describeEventBusRequest,
            WaiterOverrideConfiguration overrideConfig) {
        // The default always throws; the two-consumer overload delegates to this method.
        throw new UnsupportedOperationException();
    }

    /**
     * return a {@link WaiterResponse} object holding
     * {@link software.amazon.awssdk.services.eventbridgev2.model.DescribeEventBusResponse} which can be used to check the
     * result of the polling attempts or throws exception on timeout or any failure in waiting. The WaiterResponse
     * contains the last attempted call to describe the resource and the number of total attempts made to reach the
     * desired state.
     * <br/>
     * This is a convenience method that creates an instance of the {@link DescribeEventBusRequest.Builder} avoiding the
     * need to create one manually via {@link DescribeEventBusRequest#builder()}
     *
     * @param describeEventBusRequest
     *            A {@link Consumer} that will call methods on {@link DescribeEventBusRequest.Builder} to create a
     *            request.
     * @return Result of the WaitUntilEventBusActive operation returned by the service.
     */
    default WaiterResponse<DescribeEventBusResponse> waitUntilEventBusActive(
        Consumer<DescribeEventBusRequest.Builder> describeEventBusRequest,
        Consumer<WaiterOverrideConfiguration.Builder> overrideConfig) {
        // The per-call override is built fresh from its consumer and passed with the request; it
        // is not merged here with the waiter-level configuration.
        return waitUntilEventBusActive(DescribeEventBusRequest.builder().applyMutation(describeEventBusRequest).build(),
                                       WaiterOverrideConfiguration.builder().applyMutation(overrideConfig).build());
    }

    /**
     * return a {@link WaiterResponse} object holding
     * {@link software.amazon.awssdk.services.eventbridgev2.model.DescribeEventBusResponse} which can be used to check the
     * result of the polling attempts or throws exception on timeout or any failure in waiting. The WaiterResponse
     * contains the last attempted call to describe the resource and the number of total attempts made to reach the
     * desired state.
     *
     */
    default WaiterResponse<DescribeEventBusResponse> waitUntilEventBusDeleted(
        DescribeEventBusRequest describeEventBusRequest) {
        // The default always throws, and the consumer form of the deleted wait depends on an
        // override of this method.
        throw new UnsupportedOperationException();
    }

    /**
     * return a {@link WaiterResponse} object holding
     * {@link software.amazon.awssdk.services.eventbridgev2.model.DescribeEventBusResponse} which can be used to check the
     * result of the polling attempts or throws exception on timeout or any failure in waiting. The WaiterResponse
     * contains the last attempted call to describe the resource and the number of total attempts made to reach the
     * desired state.
     * <br/>
     * This is a convenience method that creates an instance of the {@link DescribeEventBusRequest.Builder} avoiding the
     * need to create one manually via {@link DescribeEventBusRequest#builder()}
     *
     * @param describeEventBusRequest
     *            A {@link Consumer} that will call methods on {@link DescribeEventBusRequest.Builder} to create a
     *            request.
     * @return Result of the WaitUntilEventBusDeleted operation returned by the service.
     */
    default WaiterResponse<DescribeEventBusResponse> waitUntilEventBusDeleted(
        Consumer<DescribeEventBusRequest.Builder> describeEventBusRequest) {
        // This delegates after building the request, so the exceptions are the same as for the
        // request overload.
        return waitUntilEventBusDeleted(DescribeEventBusRequest.builder().applyMutation(describeEventBusRequest).build());
    }

    /**
     * return a {@link WaiterResponse} object holding
     * {@link software.amazon.awssdk.services.eventbridgev2.model.DescribeEventBusResponse} which can be used to check the
     * result of the polling attempts or throws exception on timeout or any failure in waiting. The WaiterResponse
     * contains the last attempted call to describe the resource and the number of total attempts made to reach the
     * desired state.
     *
     */
    default WaiterResponse<DescribeEventBusResponse> waitUntilEventBusDeleted(
        DescribeEventBusRequest describeEventBusRequest, WaiterOverrideConfiguration overrideConfig) {
        // The default always throws; the two-consumer deleted overload routes here.
        throw new UnsupportedOperationException();
    }

    /**
     * return a {@link WaiterResponse} object holding
     * {@link software.amazon.awssdk.services.eventbridgev2.model.DescribeEventBusResponse} which can be used to check the
     * result of the polling attempts or throws exception on timeout or any failure in waiting. The WaiterResponse
     * contains the last attempted call to describe the resource and the number of total attempts made to reach the
     * desired state.
     * <br/>
     * This is a convenience method that creates an instance of the {@link DescribeEventBusRequest.Builder} avoiding the
     * need to create one manually via {@link DescribeEventBusRequest#builder()}
     *
     * @param describeEventBusRequest
     *            A {@link Consumer} that will call methods on {@link DescribeEventBusRequest.Builder} to create a
     *            request.
     * @return Result of the WaitUntilEventBusDeleted operation returned by the service.
     */
    default WaiterResponse<DescribeEventBusResponse> waitUntilEventBusDeleted(
        Consumer<DescribeEventBusRequest.Builder> describeEventBusRequest,
        Consumer<WaiterOverrideConfiguration.Builder> overrideConfig) {
        // Both consumers build new objects before delegating, so the caller's builders are not
        // retained.
        return waitUntilEventBusDeleted(DescribeEventBusRequest.builder().applyMutation(describeEventBusRequest).build(),
                                        WaiterOverrideConfiguration.builder().applyMutation(overrideConfig).build());
    }

    /**
     * Create a builder that can be used to configure and create a {@link EventBridgeV2Waiter}.
     */
    static Builder builder() {
        // Configuration is delegated to the default sync implementation's builder.
        return DefaultEventBridgeV2Waiter.builder();
    }

    /**
     * Create an instance of {@link EventBridgeV2Waiter} with the default configuration
     */
    static EventBridgeV2Waiter create() {
        // This builds with nothing set, so the client and override configuration fall back to the
        // default builder.
        return DefaultEventBridgeV2Waiter.builder().build();
    }

    /**
     * This builder has no executor option, because the sync waiter blocks on the calling thread.
     */
    interface Builder {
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
            // The consumer is applied to a new builder, and the result replaces any configuration
            // set earlier on this builder.
            return overrideConfiguration(WaiterOverrideConfiguration.builder().applyMutation(overrideConfig).build());
        }

        /**
         * This takes the sync client, matching the blocking wait methods.
         */
        Builder client(EventBridgeV2Client client);

        EventBridgeV2Waiter build();
    }
}

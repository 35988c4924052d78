package software.amazon.awssdk.services.lambdaweb.waiters;

import java.util.function.Consumer;

import software.amazon.awssdk.annotations.Immutable;
import software.amazon.awssdk.annotations.SdkPublicApi;
import software.amazon.awssdk.annotations.ThreadSafe;
import software.amazon.awssdk.awscore.AwsRequest;
import software.amazon.awssdk.core.waiters.WaiterOverrideConfiguration;
import software.amazon.awssdk.core.waiters.WaiterResponse;
import software.amazon.awssdk.services.lambdaweb.LambdaWebClient;
import software.amazon.awssdk.services.lambdaweb.model.GetWebFunctionEndpointRequest;
import software.amazon.awssdk.services.lambdaweb.model.GetWebFunctionEndpointResponse;
import software.amazon.awssdk.services.lambdaweb.model.GetWebFunctionRequest;
import software.amazon.awssdk.services.lambdaweb.model.GetWebFunctionResponse;
import software.amazon.awssdk.services.lambdaweb.model.GetWebFunctionRevisionRequest;
import software.amazon.awssdk.services.lambdaweb.model.GetWebFunctionRevisionResponse;
import software.amazon.awssdk.utils.SdkAutoCloseable;

/**
 * Each state has four overloads. The two taking request objects throw
 * UnsupportedOperationException by default, and the two taking consumers only build those objects
 * and delegate to them. An implementation must override the request-object forms; overriding only
 * the consumer forms still leaves every call throwing. Extending SdkAutoCloseable gives close()
 * with no checked exception.
 */
@SdkPublicApi
@ThreadSafe
@Immutable
public interface LambdaWebWaiter extends SdkAutoCloseable {
    /**
     * <p>
     * Waits for the {@code WebFunctionActive} state.
     *
     * @param getWebFunctionRequest
     * @return The response of the waiter.
     */
    default WaiterResponse<GetWebFunctionResponse> waitUntilWebFunctionActive(GetWebFunctionRequest getWebFunctionRequest) {
        // Any implementation that leaves this overload alone throws here. The consumer overload
        // for the same state also ends up here, so both fail together.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Waits for the {@code WebFunctionActive} state. This is a convenience method that creates an instance of the
     * {@link GetWebFunctionRequest.Builder} avoiding the need to create one manually via
     * {@link GetWebFunctionRequest#builder()}
     *
     * @param getWebFunctionRequest
     *        A {@link Consumer} that will call methods on {@link GetWebFunctionRequest.Builder} to create a request.
     * @return The response of the waiter.
     */
    default WaiterResponse<GetWebFunctionResponse> waitUntilWebFunctionActive(
            Consumer<GetWebFunctionRequest.Builder> getWebFunctionRequest) {
        // The consumer receives a new, empty builder, so the request holds only what the consumer
        // sets on it. A null consumer fails inside applyMutation before the waiter is reached.
        return waitUntilWebFunctionActive(GetWebFunctionRequest.builder().applyMutation(getWebFunctionRequest).build());
    }

    /**
     * <p>
     * Waits for the {@code WebFunctionActive} state.
     *
     * @param getWebFunctionRequest
     * @param overrideConfig
     *        Per request override configuration for waiters
     * @return The response of the waiter.
     */
    default WaiterResponse<GetWebFunctionResponse> waitUntilWebFunctionActive(
            GetWebFunctionRequest getWebFunctionRequest, WaiterOverrideConfiguration overrideConfig) {
        // The override applies to this one call. The default throws before either argument is
        // read, so nulls are not checked here.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Waits for the {@code WebFunctionActive} state. This is a convenience method that creates an instance of the
     * {@link GetWebFunctionRequest.Builder} avoiding the need to create one manually via
     * {@link GetWebFunctionRequest#builder()}
     *
     * @param getWebFunctionRequest
     *        A {@link Consumer} that will call methods on {@link GetWebFunctionRequest.Builder} to create a request.
     * @param overrideConfig
     *        Per request override configuration for waiters
     * @return The response of the waiter.
     */
    default WaiterResponse<GetWebFunctionResponse> waitUntilWebFunctionActive(
            Consumer<GetWebFunctionRequest.Builder> getWebFunctionRequest,
            Consumer<WaiterOverrideConfiguration.Builder> overrideConfig) {
        // Both builders start empty and each consumer runs once before its build(). A consumer
        // that sets nothing still yields a non-null WaiterOverrideConfiguration with no fields
        // set.
        return waitUntilWebFunctionActive(GetWebFunctionRequest.builder().applyMutation(getWebFunctionRequest).build(),
                WaiterOverrideConfiguration.builder().applyMutation(overrideConfig).build());
    }

    /**
     * <p>
     * Waits for the {@code WebFunctionDeleted} state.
     *
     * @param getWebFunctionRequest
     * @return The response of the waiter.
     */
    default WaiterResponse<GetWebFunctionResponse> waitUntilWebFunctionDeleted(GetWebFunctionRequest getWebFunctionRequest) {
        // Same contract as waitUntilWebFunctionActive: implementations must override this
        // request-object form, or the consumer form throws too.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Waits for the {@code WebFunctionDeleted} state. This is a convenience method that creates an instance of the
     * {@link GetWebFunctionRequest.Builder} avoiding the need to create one manually via
     * {@link GetWebFunctionRequest#builder()}
     *
     * @param getWebFunctionRequest
     *        A {@link Consumer} that will call methods on {@link GetWebFunctionRequest.Builder} to create a request.
     * @return The response of the waiter.
     */
    default WaiterResponse<GetWebFunctionResponse> waitUntilWebFunctionDeleted(
            Consumer<GetWebFunctionRequest.Builder> getWebFunctionRequest) {
        // Builds the request from an empty builder and delegates, so a null consumer fails before
        // any waiting starts.
        return waitUntilWebFunctionDeleted(GetWebFunctionRequest.builder().applyMutation(getWebFunctionRequest).build());
    }

    /**
     * <p>
     * Waits for the {@code WebFunctionDeleted} state.
     *
     * @param getWebFunctionRequest
     * @param overrideConfig
     *        Per request override configuration for waiters
     * @return The response of the waiter.
     */
    default WaiterResponse<GetWebFunctionResponse> waitUntilWebFunctionDeleted(
            GetWebFunctionRequest getWebFunctionRequest, WaiterOverrideConfiguration overrideConfig) {
        // Without an override this throws for both the request form and the two-consumer form of
        // waitUntilWebFunctionDeleted.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Waits for the {@code WebFunctionDeleted} state. This is a convenience method that creates an instance of the
     * {@link GetWebFunctionRequest.Builder} avoiding the need to create one manually via
     * {@link GetWebFunctionRequest#builder()}
     *
     * @param getWebFunctionRequest
     *        A {@link Consumer} that will call methods on {@link GetWebFunctionRequest.Builder} to create a request.
     * @param overrideConfig
     *        Per request override configuration for waiters
     * @return The response of the waiter.
     */
    default WaiterResponse<GetWebFunctionResponse> waitUntilWebFunctionDeleted(
            Consumer<GetWebFunctionRequest.Builder> getWebFunctionRequest,
            Consumer<WaiterOverrideConfiguration.Builder> overrideConfig) {
        // The request consumer runs first, then the override consumer, each against its own new
        // builder.
        return waitUntilWebFunctionDeleted(GetWebFunctionRequest.builder().applyMutation(getWebFunctionRequest).build(),
                WaiterOverrideConfiguration.builder().applyMutation(overrideConfig).build());
    }

    /**
     * <p>
     * Waits for the {@code WebFunctionEndpointActive} state.
     *
     * @param getWebFunctionEndpointRequest
     * @return The response of the waiter.
     */
    default WaiterResponse<GetWebFunctionEndpointResponse> waitUntilWebFunctionEndpointActive(
            GetWebFunctionEndpointRequest getWebFunctionEndpointRequest) {
        // The endpoint waiters take GetWebFunctionEndpointRequest rather than
        // GetWebFunctionRequest. An implementation must override this form for the consumer
        // overload to work.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Waits for the {@code WebFunctionEndpointActive} state. This is a convenience method that creates an instance
     * of the {@link GetWebFunctionEndpointRequest.Builder} avoiding the need to create one manually via
     * {@link GetWebFunctionEndpointRequest#builder()}
     *
     * @param getWebFunctionEndpointRequest
     *        A {@link Consumer} that will call methods on {@link GetWebFunctionEndpointRequest.Builder} to create a
     *        request.
     * @return The response of the waiter.
     */
    default WaiterResponse<GetWebFunctionEndpointResponse> waitUntilWebFunctionEndpointActive(
            Consumer<GetWebFunctionEndpointRequest.Builder> getWebFunctionEndpointRequest) {
        // The consumer sees an empty GetWebFunctionEndpointRequest builder, so fields not set in
        // it are absent from the request.
        return waitUntilWebFunctionEndpointActive(GetWebFunctionEndpointRequest.builder()
                .applyMutation(getWebFunctionEndpointRequest).build());
    }

    /**
     * <p>
     * Waits for the {@code WebFunctionEndpointActive} state.
     *
     * @param getWebFunctionEndpointRequest
     * @param overrideConfig
     *        Per request override configuration for waiters
     * @return The response of the waiter.
     */
    default WaiterResponse<GetWebFunctionEndpointResponse> waitUntilWebFunctionEndpointActive(
            GetWebFunctionEndpointRequest getWebFunctionEndpointRequest, WaiterOverrideConfiguration overrideConfig) {
        // The per-call override goes with this request only. Without an implementation this throws
        // before either argument is used.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Waits for the {@code WebFunctionEndpointActive} state. This is a convenience method that creates an instance
     * of the {@link GetWebFunctionEndpointRequest.Builder} avoiding the need to create one manually via
     * {@link GetWebFunctionEndpointRequest#builder()}
     *
     * @param getWebFunctionEndpointRequest
     *        A {@link Consumer} that will call methods on {@link GetWebFunctionEndpointRequest.Builder} to create a
     *        request.
     * @param overrideConfig
     *        Per request override configuration for waiters
     * @return The response of the waiter.
     */
    default WaiterResponse<GetWebFunctionEndpointResponse> waitUntilWebFunctionEndpointActive(
            Consumer<GetWebFunctionEndpointRequest.Builder> getWebFunctionEndpointRequest,
            Consumer<WaiterOverrideConfiguration.Builder> overrideConfig) {
        // Builds the request and then the override configuration, and passes both to the
        // request-object form above.
        return waitUntilWebFunctionEndpointActive(GetWebFunctionEndpointRequest.builder()
                .applyMutation(getWebFunctionEndpointRequest).build(), WaiterOverrideConfiguration.builder()
                .applyMutation(overrideConfig).build());
    }

    /**
     * <p>
     * Waits for the {@code WebFunctionEndpointDeleted} state.
     *
     * @param getWebFunctionEndpointRequest
     * @return The response of the waiter.
     */
    default WaiterResponse<GetWebFunctionEndpointResponse> waitUntilWebFunctionEndpointDeleted(
            GetWebFunctionEndpointRequest getWebFunctionEndpointRequest) {
        // Deleted and Active for endpoints share the request type and differ only in the state
        // waited for.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Waits for the {@code WebFunctionEndpointDeleted} state. This is a convenience method that creates an instance
     * of the {@link GetWebFunctionEndpointRequest.Builder} avoiding the need to create one manually via
     * {@link GetWebFunctionEndpointRequest#builder()}
     *
     * @param getWebFunctionEndpointRequest
     *        A {@link Consumer} that will call methods on {@link GetWebFunctionEndpointRequest.Builder} to create a
     *        request.
     * @return The response of the waiter.
     */
    default WaiterResponse<GetWebFunctionEndpointResponse> waitUntilWebFunctionEndpointDeleted(
            Consumer<GetWebFunctionEndpointRequest.Builder> getWebFunctionEndpointRequest) {
        // Same pattern: the new builder, mutated once by the consumer, becomes the request passed
        // to the request-object form.
        return waitUntilWebFunctionEndpointDeleted(GetWebFunctionEndpointRequest.builder()
                .applyMutation(getWebFunctionEndpointRequest).build());
    }

    /**
     * <p>
     * Waits for the {@code WebFunctionEndpointDeleted} state.
     *
     * @param getWebFunctionEndpointRequest
     * @param overrideConfig
     *        Per request override configuration for waiters
     * @return The response of the waiter.
     */
    default WaiterResponse<GetWebFunctionEndpointResponse> waitUntilWebFunctionEndpointDeleted(
            GetWebFunctionEndpointRequest getWebFunctionEndpointRequest, WaiterOverrideConfiguration overrideConfig) {
        // Throws unless overridden, which also disables the two-consumer overload below.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Waits for the {@code WebFunctionEndpointDeleted} state. This is a convenience method that creates an instance
     * of the {@link GetWebFunctionEndpointRequest.Builder} avoiding the need to create one manually via
     * {@link GetWebFunctionEndpointRequest#builder()}
     *
     * @param getWebFunctionEndpointRequest
     *        A {@link Consumer} that will call methods on {@link GetWebFunctionEndpointRequest.Builder} to create a
     *        request.
     * @param overrideConfig
     *        Per request override configuration for waiters
     * @return The response of the waiter.
     */
    default WaiterResponse<GetWebFunctionEndpointResponse> waitUntilWebFunctionEndpointDeleted(
            Consumer<GetWebFunctionEndpointRequest.Builder> getWebFunctionEndpointRequest,
            Consumer<WaiterOverrideConfiguration.Builder> overrideConfig) {
        // The request consumer runs first, then the override consumer.
        return waitUntilWebFunctionEndpointDeleted(GetWebFunctionEndpointRequest.builder()
                .applyMutation(getWebFunctionEndpointRequest).build(), WaiterOverrideConfiguration.builder()
                .applyMutation(overrideConfig).build());
    }

    /**
     * <p>
     * Waits for the {@code WebFunctionEndpointUpdated} state.
     *
     * @param getWebFunctionEndpointRequest
     * @return The response of the waiter.
     */
    default WaiterResponse<GetWebFunctionEndpointResponse> waitUntilWebFunctionEndpointUpdated(
            GetWebFunctionEndpointRequest getWebFunctionEndpointRequest) {
        // Updated is a third endpoint state on the same GetWebFunctionEndpointRequest. It has its
        // own required override, separate from Active and Deleted.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Waits for the {@code WebFunctionEndpointUpdated} state. This is a convenience method that creates an instance
     * of the {@link GetWebFunctionEndpointRequest.Builder} avoiding the need to create one manually via
     * {@link GetWebFunctionEndpointRequest#builder()}
     *
     * @param getWebFunctionEndpointRequest
     *        A {@link Consumer} that will call methods on {@link GetWebFunctionEndpointRequest.Builder} to create a
     *        request.
     * @return The response of the waiter.
     */
    default WaiterResponse<GetWebFunctionEndpointResponse> waitUntilWebFunctionEndpointUpdated(
            Consumer<GetWebFunctionEndpointRequest.Builder> getWebFunctionEndpointRequest) {
        // The consumer runs against an empty builder, and a null consumer fails before delegation.
        return waitUntilWebFunctionEndpointUpdated(GetWebFunctionEndpointRequest.builder()
                .applyMutation(getWebFunctionEndpointRequest).build());
    }

    /**
     * <p>
     * Waits for the {@code WebFunctionEndpointUpdated} state.
     *
     * @param getWebFunctionEndpointRequest
     * @param overrideConfig
     *        Per request override configuration for waiters
     * @return The response of the waiter.
     */
    default WaiterResponse<GetWebFunctionEndpointResponse> waitUntilWebFunctionEndpointUpdated(
            GetWebFunctionEndpointRequest getWebFunctionEndpointRequest, WaiterOverrideConfiguration overrideConfig) {
        // Without an override this throws for the request form and the two-consumer form of
        // waitUntilWebFunctionEndpointUpdated.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Waits for the {@code WebFunctionEndpointUpdated} state. This is a convenience method that creates an instance
     * of the {@link GetWebFunctionEndpointRequest.Builder} avoiding the need to create one manually via
     * {@link GetWebFunctionEndpointRequest#builder()}
     *
     * @param getWebFunctionEndpointRequest
     *        A {@link Consumer} that will call methods on {@link GetWebFunctionEndpointRequest.Builder} to create a
     *        request.
     * @param overrideConfig
     *        Per request override configuration for waiters
     * @return The response of the waiter.
     */
    default WaiterResponse<GetWebFunctionEndpointResponse> waitUntilWebFunctionEndpointUpdated(
            Consumer<GetWebFunctionEndpointRequest.Builder> getWebFunctionEndpointRequest,
            Consumer<WaiterOverrideConfiguration.Builder> overrideConfig) {
        // Each consumer is applied once to its own new builder before the request-object overload
        // is called.
        return waitUntilWebFunctionEndpointUpdated(GetWebFunctionEndpointRequest.builder()
                .applyMutation(getWebFunctionEndpointRequest).build(), WaiterOverrideConfiguration.builder()
                .applyMutation(overrideConfig).build());
    }

    /**
     * <p>
     * Waits for the {@code WebFunctionRevisionActive} state.
     *
     * @param getWebFunctionRevisionRequest
     * @return The response of the waiter.
     */
    default WaiterResponse<GetWebFunctionRevisionResponse> waitUntilWebFunctionRevisionActive(
            GetWebFunctionRevisionRequest getWebFunctionRevisionRequest) {
        // Revision waiting uses GetWebFunctionRevisionRequest and returns
        // GetWebFunctionRevisionResponse. It is the only revision state here.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Waits for the {@code WebFunctionRevisionActive} state. This is a convenience method that creates an instance
     * of the {@link GetWebFunctionRevisionRequest.Builder} avoiding the need to create one manually via
     * {@link GetWebFunctionRevisionRequest#builder()}
     *
     * @param getWebFunctionRevisionRequest
     *        A {@link Consumer} that will call methods on {@link GetWebFunctionRevisionRequest.Builder} to create a
     *        request.
     * @return The response of the waiter.
     */
    default WaiterResponse<GetWebFunctionRevisionResponse> waitUntilWebFunctionRevisionActive(
            Consumer<GetWebFunctionRevisionRequest.Builder> getWebFunctionRevisionRequest) {
        // Builds the revision request from an empty builder and delegates, so the override
        // requirement above applies here too.
        return waitUntilWebFunctionRevisionActive(GetWebFunctionRevisionRequest.builder()
                .applyMutation(getWebFunctionRevisionRequest).build());
    }

    /**
     * <p>
     * Waits for the {@code WebFunctionRevisionActive} state.
     *
     * @param getWebFunctionRevisionRequest
     * @param overrideConfig
     *        Per request override configuration for waiters
     * @return The response of the waiter.
     */
    default WaiterResponse<GetWebFunctionRevisionResponse> waitUntilWebFunctionRevisionActive(
            GetWebFunctionRevisionRequest getWebFunctionRevisionRequest, WaiterOverrideConfiguration overrideConfig) {
        // Throws unless an implementation supplies it. Both consumer overloads for revisions route
        // here.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Waits for the {@code WebFunctionRevisionActive} state. This is a convenience method that creates an instance
     * of the {@link GetWebFunctionRevisionRequest.Builder} avoiding the need to create one manually via
     * {@link GetWebFunctionRevisionRequest#builder()}
     *
     * @param getWebFunctionRevisionRequest
     *        A {@link Consumer} that will call methods on {@link GetWebFunctionRevisionRequest.Builder} to create a
     *        request.
     * @param overrideConfig
     *        Per request override configuration for waiters
     * @return The response of the waiter.
     */
    default WaiterResponse<GetWebFunctionRevisionResponse> waitUntilWebFunctionRevisionActive(
            Consumer<GetWebFunctionRevisionRequest.Builder> getWebFunctionRevisionRequest,
            Consumer<WaiterOverrideConfiguration.Builder> overrideConfig) {
        // Request consumer first, then override consumer, each on a new builder.
        return waitUntilWebFunctionRevisionActive(GetWebFunctionRevisionRequest.builder()
                .applyMutation(getWebFunctionRevisionRequest).build(), WaiterOverrideConfiguration.builder()
                .applyMutation(overrideConfig).build());
    }

    /**
     * Create a builder that can be used to configure and create a {@link LambdaWebWaiter}.
     *
     * @return a builder for class LambdaWebWaiter.
     */
    static Builder builder() {
        // All construction goes through DefaultLambdaWebWaiter. Code that builds waiters should
        // start here rather than naming the implementation type.
        return DefaultLambdaWebWaiter.builder();
    }

    /**
     * Create a {@link LambdaWebWaiter} with default values.
     */
    static LambdaWebWaiter create() {
        // Nothing is set on the builder before build(), so no client and no override configuration
        // are given.
        return DefaultLambdaWebWaiter.builder().build();
    }

    /**
     * The built waiter is declared immutable. Settings go on this builder and cannot be changed
     * after build().
     */
    interface Builder {
        Builder overrideConfiguration(WaiterOverrideConfiguration overrideConfig);

        /**
         * The consumer fills a new WaiterOverrideConfiguration builder. Nothing from an earlier
         * overrideConfiguration call is carried into the configuration built here.
         */
        default Builder overrideConfiguration(Consumer<WaiterOverrideConfiguration.Builder> overrideConfiguration) {
            WaiterOverrideConfiguration.Builder builder = WaiterOverrideConfiguration.builder();
            // The consumer runs exactly once, synchronously, before build(). A null consumer
            // throws here before the abstract setter is called.
            overrideConfiguration.accept(builder);
            // Delegates to the abstract setter, so implementations handle only the finished
            // configuration.
            return overrideConfiguration(builder.build());
        }

        Builder client(LambdaWebClient client);

        LambdaWebWaiter build();
    }
}

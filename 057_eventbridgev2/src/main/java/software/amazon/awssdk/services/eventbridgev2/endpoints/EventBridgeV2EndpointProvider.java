package software.amazon.awssdk.services.eventbridgev2.endpoints;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import software.amazon.awssdk.annotations.SdkPublicApi;
import software.amazon.awssdk.endpoints.Endpoint;
import software.amazon.awssdk.endpoints.EndpointProvider;
import software.amazon.awssdk.services.eventbridgev2.endpoints.internal.DefaultEventBridgeV2EndpointProvider;

/**
 * The interface for resolving the service endpoints from {@link EventBridgeV2EndpointParams} for each call.
 *
 * @see EndpointProvider
 * @see DefaultEventBridgeV2EndpointProvider
 */
@SdkPublicApi
public interface EventBridgeV2EndpointProvider extends EndpointProvider {

    /**
     * Resolve the endpoint for a service operation and its parameters.
     *
     * @param params Input parameters to consider when resolving an endpoint.
     * @return The endpoint promise.
     */
    CompletableFuture<Endpoint> resolveEndpoint(EventBridgeV2EndpointParams params);

    /**
     * A convenience method that creates an instance of the {@link EventBridgeV2EndpointParams.Builder} interface.
     *
     * @param paramsConsumer A consumer to consume an implementation of {@link EventBridgeV2EndpointParams.Builder}.
     * @return The endpoint promise.
     */
    default CompletableFuture<Endpoint> resolveEndpoint(Consumer<EventBridgeV2EndpointParams.Builder> paramsConsumer) {
        // Builder defaults apply here, so both flags are false unless the consumer sets them.
        EventBridgeV2EndpointParams.Builder paramsBuilder = EventBridgeV2EndpointParams.builder();
        paramsConsumer.accept(paramsBuilder);
        EventBridgeV2EndpointParams params = paramsBuilder.build();
        return resolveEndpoint(params);
    }

    /**
     * Create an instance of {@link EventBridgeV2EndpointProvider} using the default implementation.
     *
     * @return The default implementation of {@link EventBridgeV2EndpointProvider}
     * @see DefaultEventBridgeV2EndpointProvider
     */
    static EventBridgeV2EndpointProvider defaultProvider() {
        // Unlike the auth scheme provider, a new instance is created on every call.
        return new DefaultEventBridgeV2EndpointProvider();
    }
}

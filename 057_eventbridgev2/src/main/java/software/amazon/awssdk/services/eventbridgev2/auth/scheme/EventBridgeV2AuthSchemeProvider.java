package software.amazon.awssdk.services.eventbridgev2.auth.scheme;

import java.util.List;
import java.util.function.Consumer;

import software.amazon.awssdk.annotations.SdkPublicApi;
import software.amazon.awssdk.http.auth.spi.scheme.AuthSchemeOption;
import software.amazon.awssdk.http.auth.spi.scheme.AuthSchemeProvider;
import software.amazon.awssdk.services.eventbridgev2.auth.scheme.internal.DefaultEventBridgeV2AuthSchemeProvider;
import software.amazon.awssdk.services.eventbridgev2.auth.scheme.internal.PreferredEventBridgeV2AuthSchemeProvider;

/**
 * The interface for resolving the auth schemes from {@link EventBridgeV2AuthSchemeParams} for each call to a service.
 * <p>
 * For more information on this interface see {@link AuthSchemeProvider}.
 *
 * @see AuthSchemeProvider
 * @see DefaultEventBridgeV2AuthSchemeProvider#create()
 */
@SdkPublicApi
public interface EventBridgeV2AuthSchemeProvider extends AuthSchemeProvider {

    /**
     * Resolve the auth scheme preference for a service operation and it's parameters.
     *
     * @param params The auth scheme parameters to consider when resolving auth scheme preference.
     * @return A list of auth schemes, in order of their preference.
     */
    List<AuthSchemeOption> resolveAuthScheme(EventBridgeV2AuthSchemeParams params);

    /**
     * A convenience method that creates an instance of the {@link EventBridgeV2AuthSchemeParams.Builder} interface.
     *
     * @param paramsConsumer A consumer to consume an implementation of {@link EventBridgeV2AuthSchemeParams.Builder}.
     * @return A list of auth schemes, in order of their preference.
     */
    default List<AuthSchemeOption> resolveAuthScheme(Consumer<EventBridgeV2AuthSchemeParams.Builder> paramsConsumer) {
        // A fresh builder per call, so the consumer's settings do not leak between calls.
        EventBridgeV2AuthSchemeParams.Builder builder = EventBridgeV2AuthSchemeParams.builder();
        // The consumer must set operation, since the default params implementation rejects a null
        // operation at build().
        paramsConsumer.accept(builder);
        return resolveAuthScheme(builder.build());
    }

    /**
     * Create an instance of {@link EventBridgeV2AuthSchemeProvider} using the default implementation.
     *
     * @return The default implementation of {@link EventBridgeV2AuthSchemeProvider}.
     * @see DefaultEventBridgeV2AuthSchemeProvider#create()
     */
    static EventBridgeV2AuthSchemeProvider defaultProvider() {
        // Returns the shared singleton, not a new instance.
        return DefaultEventBridgeV2AuthSchemeProvider.create();
    }

    /**
     * Create an instance of {@link EventBridgeV2AuthSchemeProvider} using the default implementation with the auth scheme
     * preference list.
     *
     * @param authSchemePreference The preferable list of auth schemes to choose.
     * @return The default implementation of {@link EventBridgeV2AuthSchemeProvider}.
     * @see DefaultEventBridgeV2AuthSchemeProvider#create()
     */
    static EventBridgeV2AuthSchemeProvider defaultProvider(List<String> authSchemePreference) {
        // Wraps the default provider so the returned options follow the given preference order;
        // the default provider still decides which schemes exist.
        return new PreferredEventBridgeV2AuthSchemeProvider(defaultProvider(), authSchemePreference);
    }
}

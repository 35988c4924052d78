/*
 * Turns settings gathered by the shared base builder into a blocking Lambda Web client:
 * endpointProvider records a provider in the inherited clientConfiguration, and buildClient takes
 * the superclass's sync configuration, validates it and wraps it in DefaultLambdaWebClient.
 */
package software.amazon.awssdk.services.lambdaweb;

import software.amazon.awssdk.annotations.SdkInternalApi;
import software.amazon.awssdk.core.client.config.SdkClientConfiguration;
import software.amazon.awssdk.core.client.config.SdkClientOption;
import software.amazon.awssdk.services.lambdaweb.endpoints.LambdaWebEndpointProvider;

/**
 * Internal implementation of {@link LambdaWebClientBuilder}.
 *
 * @see LambdaWebClient#builder()
 */
@SdkInternalApi
final class DefaultLambdaWebClientBuilder extends DefaultLambdaWebBaseClientBuilder<LambdaWebClientBuilder, LambdaWebClient>
        implements LambdaWebClientBuilder {
    @Override
    public DefaultLambdaWebClientBuilder endpointProvider(LambdaWebEndpointProvider endpointProvider) {
        clientConfiguration.option(SdkClientOption.ENDPOINT_PROVIDER, endpointProvider);
        return this;
    }

    /**
     * Build a {@link LambdaWebClient} based on the settings configured in this builder.
     */
    @Override
    protected final LambdaWebClient buildClient() {
        // The sync configuration is used here, not the async one; the local name hides the
        // inherited field, so validation and construction both see this returned configuration.
        SdkClientConfiguration clientConfiguration = super.syncClientConfiguration();
        validateClientOptions(clientConfiguration);
        LambdaWebClient client = new DefaultLambdaWebClient(clientConfiguration);
        return client;
    }
}

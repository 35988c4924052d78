/*
 * Turns the settings gathered by the shared base builder into an asynchronous Lambda Web client.
 * endpointProvider writes into the inherited clientConfiguration, and buildClient asks the
 * superclass for the async form of that configuration, validates it, then passes it to
 * DefaultLambdaWebAsyncClient.
 */
package software.amazon.awssdk.services.lambdaweb;

import software.amazon.awssdk.annotations.SdkInternalApi;
import software.amazon.awssdk.core.client.config.SdkClientConfiguration;
import software.amazon.awssdk.core.client.config.SdkClientOption;
import software.amazon.awssdk.services.lambdaweb.endpoints.LambdaWebEndpointProvider;

/**
 * Internal implementation of {@link LambdaWebAsyncClientBuilder}.
 *
 * @see LambdaWebAsyncClient#builder()
 */
@SdkInternalApi
final class DefaultLambdaWebAsyncClientBuilder
        extends DefaultLambdaWebBaseClientBuilder<LambdaWebAsyncClientBuilder, LambdaWebAsyncClient>
        implements LambdaWebAsyncClientBuilder {
    @Override
    public DefaultLambdaWebAsyncClientBuilder endpointProvider(LambdaWebEndpointProvider endpointProvider) {
        clientConfiguration.option(SdkClientOption.ENDPOINT_PROVIDER, endpointProvider);
        return this;
    }

    /**
     * Build a {@link LambdaWebAsyncClient} based on the settings configured in this builder.
     */
    @Override
    protected final LambdaWebAsyncClient buildClient() {
        // This local variable hides the inherited clientConfiguration field, so the following
        // lines use the async configuration rather than the builder's own.
        SdkClientConfiguration clientConfiguration = super.asyncClientConfiguration();
        validateClientOptions(clientConfiguration);
        LambdaWebAsyncClient client = new DefaultLambdaWebAsyncClient(clientConfiguration);
        return client;
    }
}

/*
 * Builds the synchronous Lambda Core client in the same way as the async builder. endpointProvider
 * records a provider in the base builder's configuration, and buildClient takes the synchronous
 * configuration, validates it, then constructs a DefaultLambdaCoreClient from it.
 */
package software.amazon.awssdk.services.lambdacore;

import software.amazon.awssdk.annotations.SdkInternalApi;
import software.amazon.awssdk.core.client.config.SdkClientConfiguration;
import software.amazon.awssdk.core.client.config.SdkClientOption;
import software.amazon.awssdk.services.lambdacore.endpoints.LambdaCoreEndpointProvider;

/**
 * Internal implementation of {@link LambdaCoreClientBuilder}.
 *
 * @see LambdaCoreClient#builder()
 */
@SdkInternalApi
final class DefaultLambdaCoreClientBuilder extends
    DefaultLambdaCoreBaseClientBuilder<LambdaCoreClientBuilder, LambdaCoreClient> implements LambdaCoreClientBuilder {

    @Override
    public DefaultLambdaCoreClientBuilder endpointProvider(LambdaCoreEndpointProvider endpointProvider) {
        this.clientConfiguration.option(SdkClientOption.ENDPOINT_PROVIDER, endpointProvider);
        // Returns this builder so settings can be chained before build.
        return this;
    }

    @Override
    protected final LambdaCoreClient buildClient() {
        // Takes the synchronous variant of the base configuration, which pairs with the blocking
        // client constructed below.
        SdkClientConfiguration clientConfiguration = super.syncClientConfiguration();
        validateClientOptions(clientConfiguration);
        LambdaCoreClient client = new DefaultLambdaCoreClient(clientConfiguration);
        return client;
    }
}

/*
 * Builds the asynchronous Lambda Core client. endpointProvider records a provider in the
 * configuration held by the base builder. buildClient then takes the asynchronous configuration
 * from that base, passes it to validateClientOptions and hands it to a new
 * DefaultLambdaCoreAsyncClient, so options must be set before building.
 */
package software.amazon.awssdk.services.lambdacore;

import software.amazon.awssdk.annotations.SdkInternalApi;
import software.amazon.awssdk.core.client.config.SdkClientConfiguration;
import software.amazon.awssdk.core.client.config.SdkClientOption;
import software.amazon.awssdk.services.lambdacore.endpoints.LambdaCoreEndpointProvider;

/**
 * Internal implementation of {@link LambdaCoreAsyncClientBuilder}.
 *
 * @see LambdaCoreAsyncClient#builder()
 */
@SdkInternalApi
final class DefaultLambdaCoreAsyncClientBuilder
        extends DefaultLambdaCoreBaseClientBuilder<LambdaCoreAsyncClientBuilder, LambdaCoreAsyncClient>
        implements LambdaCoreAsyncClientBuilder {

    @Override
    public DefaultLambdaCoreAsyncClientBuilder endpointProvider(LambdaCoreEndpointProvider endpointProvider) {
        // The provider is kept under the endpoint-provider option, so the configuration that
        // buildClient reads carries it to the client.
        this.clientConfiguration.option(SdkClientOption.ENDPOINT_PROVIDER, endpointProvider);
        return this;
    }

    @Override
    protected final LambdaCoreAsyncClient buildClient() {
        SdkClientConfiguration clientConfiguration = super.asyncClientConfiguration();
        validateClientOptions(clientConfiguration);
        LambdaCoreAsyncClient client = new DefaultLambdaCoreAsyncClient(clientConfiguration);
        return client;
    }
}

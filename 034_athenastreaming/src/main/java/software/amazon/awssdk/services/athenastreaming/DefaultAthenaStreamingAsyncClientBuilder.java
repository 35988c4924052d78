/*
 * Completes the async client builder. endpointProvider stores a custom provider in the option map
 * inherited from the base builder. On build, buildClient takes the async form of those options,
 * validates them, and then wraps them in a DefaultAthenaStreamingAsyncClient.
 */
package software.amazon.awssdk.services.athenastreaming;

import software.amazon.awssdk.annotations.SdkInternalApi;
import software.amazon.awssdk.core.client.config.SdkClientConfiguration;
import software.amazon.awssdk.core.client.config.SdkClientOption;
import software.amazon.awssdk.services.athenastreaming.endpoints.AthenaStreamingEndpointProvider;

/**
 * Internal implementation of {@link AthenaStreamingAsyncClientBuilder}.
 *
 * @see AthenaStreamingAsyncClient#builder()
 */
@SdkInternalApi
final class DefaultAthenaStreamingAsyncClientBuilder extends
        DefaultAthenaStreamingBaseClientBuilder<AthenaStreamingAsyncClientBuilder, AthenaStreamingAsyncClient> implements
        AthenaStreamingAsyncClientBuilder {

    @Override
    public DefaultAthenaStreamingAsyncClientBuilder endpointProvider(AthenaStreamingEndpointProvider endpointProvider) {
        // Stored under the generic ENDPOINT_PROVIDER option, overwriting any earlier value. The
        // narrowed return type keeps chained calls on this builder.
        clientConfiguration.option(SdkClientOption.ENDPOINT_PROVIDER, endpointProvider);
        return this;
    }

    @Override
    protected final AthenaStreamingAsyncClient buildClient() {
        SdkClientConfiguration clientConfiguration = super.asyncClientConfiguration();
        // Checked before construction, so invalid options fail the build without creating a
        // client.
        this.validateClientOptions(clientConfiguration);
        AthenaStreamingAsyncClient client = new DefaultAthenaStreamingAsyncClient(clientConfiguration);
        return client;
    }
}

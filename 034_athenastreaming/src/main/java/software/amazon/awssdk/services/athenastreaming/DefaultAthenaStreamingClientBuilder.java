/*
 * Completes the synchronous client builder. endpointProvider stores a custom provider in the
 * option map inherited from the base builder. On build, buildClient takes the sync form of those
 * options, validates them, and then wraps them in a DefaultAthenaStreamingClient.
 */
package software.amazon.awssdk.services.athenastreaming;

import software.amazon.awssdk.annotations.SdkInternalApi;
import software.amazon.awssdk.core.client.config.SdkClientConfiguration;
import software.amazon.awssdk.core.client.config.SdkClientOption;
import software.amazon.awssdk.services.athenastreaming.endpoints.AthenaStreamingEndpointProvider;

/**
 * Internal implementation of {@link AthenaStreamingClientBuilder}.
 *
 * @see AthenaStreamingClient#builder()
 */
@SdkInternalApi
final class DefaultAthenaStreamingClientBuilder extends
        DefaultAthenaStreamingBaseClientBuilder<AthenaStreamingClientBuilder, AthenaStreamingClient> implements
        AthenaStreamingClientBuilder {

    @Override
    public DefaultAthenaStreamingClientBuilder endpointProvider(AthenaStreamingEndpointProvider endpointProvider) {
        // A later call replaces the provider from an earlier one, because both use the same
        // ENDPOINT_PROVIDER option.
        clientConfiguration.option(SdkClientOption.ENDPOINT_PROVIDER, endpointProvider);
        return this;
    }

    @Override
    protected final AthenaStreamingClient buildClient() {
        SdkClientConfiguration clientConfiguration = super.syncClientConfiguration();
        // Runs after the sync configuration is resolved, so the values the client will use are the
        // ones checked.
        this.validateClientOptions(clientConfiguration);
        AthenaStreamingClient client = new DefaultAthenaStreamingClient(clientConfiguration);
        return client;
    }
}

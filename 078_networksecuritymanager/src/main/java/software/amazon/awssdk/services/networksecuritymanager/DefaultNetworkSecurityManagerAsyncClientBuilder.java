/*
 * Builds the asynchronous client. endpointProvider stores a provider in the configuration
 * inherited from the base builder. buildClient asks the superclass for the async form of that
 * configuration, validates it, and wraps it in a DefaultNetworkSecurityManagerAsyncClient.
 */
package software.amazon.awssdk.services.networksecuritymanager;

import software.amazon.awssdk.annotations.SdkInternalApi;
import software.amazon.awssdk.core.client.config.SdkClientConfiguration;
import software.amazon.awssdk.core.client.config.SdkClientOption;
import software.amazon.awssdk.services.networksecuritymanager.endpoints.NetworkSecurityManagerEndpointProvider;

/**
 * Internal implementation of {@link NetworkSecurityManagerAsyncClientBuilder}.
 *
 * @see NetworkSecurityManagerAsyncClientBuilder
 * @see NetworkSecurityManagerAsyncClient#builder
 */
@SdkInternalApi
final class DefaultNetworkSecurityManagerAsyncClientBuilder
    extends DefaultNetworkSecurityManagerBaseClientBuilder<NetworkSecurityManagerAsyncClientBuilder, NetworkSecurityManagerAsyncClient>
    implements NetworkSecurityManagerAsyncClientBuilder {
    @Override
    public DefaultNetworkSecurityManagerAsyncClientBuilder endpointProvider(NetworkSecurityManagerEndpointProvider endpointProvider) {
        // Stored under the ENDPOINT_PROVIDER key in the builder's shared configuration, so a
        // second call replaces the first; returns this for chaining.
        clientConfiguration.option(SdkClientOption.ENDPOINT_PROVIDER, endpointProvider);
        return this;
    }

    @Override
    protected final NetworkSecurityManagerAsyncClient buildClient() {
        SdkClientConfiguration clientConfiguration = super.asyncClientConfiguration();
        // Checks the resolved options before construction; if validation throws, no client is
        // created.
        this.validateClientOptions(clientConfiguration);
        NetworkSecurityManagerAsyncClient client = new DefaultNetworkSecurityManagerAsyncClient(clientConfiguration);
        return client;
    }
}

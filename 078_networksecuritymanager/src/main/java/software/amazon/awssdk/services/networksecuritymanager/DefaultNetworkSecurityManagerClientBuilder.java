/*
 * Builds the synchronous client the same way the async builder does. It takes the sync form of the
 * inherited configuration, validates it, and passes it to DefaultNetworkSecurityManagerClient,
 * which makes it the only step that differs.
 */
package software.amazon.awssdk.services.networksecuritymanager;

import software.amazon.awssdk.annotations.SdkInternalApi;
import software.amazon.awssdk.core.client.config.SdkClientConfiguration;
import software.amazon.awssdk.core.client.config.SdkClientOption;
import software.amazon.awssdk.services.networksecuritymanager.endpoints.NetworkSecurityManagerEndpointProvider;

/**
 * Internal implementation of {@link NetworkSecurityManagerClientBuilder}.
 *
 * @see NetworkSecurityManagerClientBuilder
 * @see NetworkSecurityManagerClient#builder
 */
@SdkInternalApi
final class DefaultNetworkSecurityManagerClientBuilder
    extends DefaultNetworkSecurityManagerBaseClientBuilder<NetworkSecurityManagerClientBuilder, NetworkSecurityManagerClient>
    implements NetworkSecurityManagerClientBuilder {
    @Override
    public DefaultNetworkSecurityManagerClientBuilder endpointProvider(NetworkSecurityManagerEndpointProvider endpointProvider) {
        // A later call overwrites an earlier provider under the same option key; returns this so
        // calls can be chained.
        clientConfiguration.option(SdkClientOption.ENDPOINT_PROVIDER, endpointProvider);
        return this;
    }

    @Override
    protected final NetworkSecurityManagerClient buildClient() {
        SdkClientConfiguration clientConfiguration = super.syncClientConfiguration();
        // Validation runs on the finished configuration, so a client is only constructed from
        // options that passed it.
        this.validateClientOptions(clientConfiguration);
        NetworkSecurityManagerClient client = new DefaultNetworkSecurityManagerClient(clientConfiguration);
        return client;
    }
}

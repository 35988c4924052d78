/*
 * Builds the synchronous client. It shares option handling with the async builder through the
 * common base and differs only in asking for the sync configuration and creating a
 * DefaultAccountAccessClient.
 */
package software.amazon.awssdk.services.accountaccess;

import software.amazon.awssdk.annotations.SdkInternalApi;
import software.amazon.awssdk.core.client.config.SdkClientConfiguration;
import software.amazon.awssdk.core.client.config.SdkClientOption;
import software.amazon.awssdk.services.accountaccess.endpoints.AccountAccessEndpointProvider;

@SdkInternalApi
final class DefaultAccountAccessClientBuilder extends
        DefaultAccountAccessBaseClientBuilder<AccountAccessClientBuilder, AccountAccessClient> implements
        AccountAccessClientBuilder {
    @Override
    public DefaultAccountAccessClientBuilder endpointProvider(AccountAccessEndpointProvider endpointProvider) {
        // Recorded in the shared configuration and read back when buildClient assembles it.
        clientConfiguration.option(SdkClientOption.ENDPOINT_PROVIDER, endpointProvider);
        return this;
    }

    @Override
    protected final AccountAccessClient buildClient() {
        SdkClientConfiguration clientConfiguration = super.syncClientConfiguration();
        // Checked before the client exists, so invalid options fail here rather than at first
        // request.
        validateClientOptions(clientConfiguration);
        AccountAccessClient client = new DefaultAccountAccessClient(clientConfiguration);
        return client;
    }
}

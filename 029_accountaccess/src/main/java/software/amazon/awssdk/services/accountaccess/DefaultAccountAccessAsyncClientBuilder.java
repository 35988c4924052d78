/*
 * Builds the asynchronous client. It inherits option handling from the shared base builder, adds
 * an endpoint-provider setter and turns the async configuration into a
 * DefaultAccountAccessAsyncClient.
 */
package software.amazon.awssdk.services.accountaccess;

import software.amazon.awssdk.annotations.SdkInternalApi;
import software.amazon.awssdk.core.client.config.SdkClientConfiguration;
import software.amazon.awssdk.core.client.config.SdkClientOption;
import software.amazon.awssdk.services.accountaccess.endpoints.AccountAccessEndpointProvider;

@SdkInternalApi
final class DefaultAccountAccessAsyncClientBuilder extends
        DefaultAccountAccessBaseClientBuilder<AccountAccessAsyncClientBuilder, AccountAccessAsyncClient> implements
        AccountAccessAsyncClientBuilder {
    @Override
    public DefaultAccountAccessAsyncClientBuilder endpointProvider(AccountAccessEndpointProvider endpointProvider) {
        // Stored as an option on the shared configuration; returning this keeps chained calls on
        // the concrete builder type.
        clientConfiguration.option(SdkClientOption.ENDPOINT_PROVIDER, endpointProvider);
        return this;
    }

    @Override
    protected final AccountAccessAsyncClient buildClient() {
        SdkClientConfiguration clientConfiguration = super.asyncClientConfiguration();
        // Validation runs on the finished configuration before construction, so a rejected option
        // never yields a client.
        validateClientOptions(clientConfiguration);
        AccountAccessAsyncClient client = new DefaultAccountAccessAsyncClient(clientConfiguration);
        return client;
    }
}

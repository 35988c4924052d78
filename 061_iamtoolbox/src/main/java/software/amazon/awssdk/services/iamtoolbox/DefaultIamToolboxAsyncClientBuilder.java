package software.amazon.awssdk.services.iamtoolbox;

import software.amazon.awssdk.annotations.SdkInternalApi;
import software.amazon.awssdk.core.client.config.SdkClientConfiguration;
import software.amazon.awssdk.core.client.config.SdkClientOption;
import software.amazon.awssdk.services.iamtoolbox.endpoints.IamToolboxEndpointProvider;

/**
 * Internal implementation of {@link IamToolboxAsyncClientBuilder}.
 *
 * @see IamToolboxAsyncClient#builder()
 */
@SdkInternalApi
final class DefaultIamToolboxAsyncClientBuilder
    extends DefaultIamToolboxBaseClientBuilder<IamToolboxAsyncClientBuilder, IamToolboxAsyncClient>
    implements IamToolboxAsyncClientBuilder {

    /**
     * Stores the provider in the shared client configuration under ENDPOINT_PROVIDER, so a later
     * call replaces an earlier one; returning this keeps the call chainable with the concrete
     * builder type.
     */
    @Override
    public DefaultIamToolboxAsyncClientBuilder endpointProvider(IamToolboxEndpointProvider endpointProvider) {
        clientConfiguration.option(SdkClientOption.ENDPOINT_PROVIDER, endpointProvider);
        return this;
    }

    /**
     * Return an async client instance that implements the operations of the {@code IAM Toolbox} service, built from the
     * validated async client configuration.
     *
     * @return an instance of IamToolboxAsyncClient
     */
    @Override
    protected final IamToolboxAsyncClient buildClient() {
        // Validation runs on the finished async configuration, before the client is constructed,
        // so an invalid option fails here and no client is ever created from it.
        SdkClientConfiguration clientConfiguration = super.asyncClientConfiguration();
        validateClientOptions(clientConfiguration);
        IamToolboxAsyncClient client = new DefaultIamToolboxAsyncClient(clientConfiguration);
        return client;
    }
}

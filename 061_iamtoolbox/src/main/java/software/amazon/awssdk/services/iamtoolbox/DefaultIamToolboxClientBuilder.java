package software.amazon.awssdk.services.iamtoolbox;

import software.amazon.awssdk.annotations.SdkInternalApi;
import software.amazon.awssdk.core.client.config.SdkClientConfiguration;
import software.amazon.awssdk.core.client.config.SdkClientOption;
import software.amazon.awssdk.services.iamtoolbox.endpoints.IamToolboxEndpointProvider;

/**
 * Internal implementation of {@link IamToolboxClientBuilder}.
 *
 * @see IamToolboxClient#builder()
 */
@SdkInternalApi
final class DefaultIamToolboxClientBuilder
    extends DefaultIamToolboxBaseClientBuilder<IamToolboxClientBuilder, IamToolboxClient>
    implements IamToolboxClientBuilder {

    /**
     * Sets ENDPOINT_PROVIDER in the shared configuration; the last value set wins, and returning
     * this keeps chaining on the concrete type.
     */
    @Override
    public DefaultIamToolboxClientBuilder endpointProvider(IamToolboxEndpointProvider endpointProvider) {
        clientConfiguration.option(SdkClientOption.ENDPOINT_PROVIDER, endpointProvider);
        return this;
    }

    /**
     * Return an instance of {@link IamToolboxClient}, built from the validated sync client configuration.
     *
     * @return an instance of IamToolboxClient
     */
    @Override
    protected final IamToolboxClient buildClient() {
        // The sync configuration is resolved first and validated before construction, so a bad
        // option stops the build instead of reaching the client.
        SdkClientConfiguration clientConfiguration = super.syncClientConfiguration();
        validateClientOptions(clientConfiguration);
        IamToolboxClient client = new DefaultIamToolboxClient(clientConfiguration);
        return client;
    }
}

package software.amazon.awssdk.services.networksecuritymanager;

import software.amazon.awssdk.annotations.SdkPublicApi;
import software.amazon.awssdk.awscore.client.builder.AwsClientBuilder;
import software.amazon.awssdk.services.networksecuritymanager.auth.scheme.NetworkSecurityManagerAuthSchemeProvider;
import software.amazon.awssdk.services.networksecuritymanager.endpoints.NetworkSecurityManagerEndpointProvider;

/**
 * Base builder for {@link NetworkSecurityManagerClientBuilder} and {@link NetworkSecurityManagerAsyncClientBuilder}.
 */
@SdkPublicApi
public interface NetworkSecurityManagerBaseClientBuilder<B extends NetworkSecurityManagerBaseClientBuilder<B, C>, C> extends
                                                                                                           AwsClientBuilder<B, C> {
    /**
     * Sets the value for a custom endpoint provider.
     */
    default B endpointProvider(NetworkSecurityManagerEndpointProvider endpointProvider) {
        // A builder that does not override this rejects the call at runtime. Both builder classes
        // here override it by storing the provider.
        throw new UnsupportedOperationException();
    }

    /**
     * Sets value for a custom auth scheme provider.
     * <p>
     * Auth schemes specify how a request should be signed for authentication purposes.
     */
    default B authSchemeProvider(NetworkSecurityManagerAuthSchemeProvider authSchemeProvider) {
        // Like endpointProvider, this throws unless the implementing builder overrides it.
        throw new UnsupportedOperationException();
    }
}

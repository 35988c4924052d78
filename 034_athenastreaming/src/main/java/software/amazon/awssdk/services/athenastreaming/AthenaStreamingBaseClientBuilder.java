package software.amazon.awssdk.services.athenastreaming;

import software.amazon.awssdk.annotations.SdkPublicApi;
import software.amazon.awssdk.awscore.client.builder.AwsClientBuilder;
import software.amazon.awssdk.services.athenastreaming.auth.scheme.AthenaStreamingAuthSchemeProvider;
import software.amazon.awssdk.services.athenastreaming.endpoints.AthenaStreamingEndpointProvider;

/**
 * Base builder interface for {@link AthenaStreamingAsyncClient} and {@link AthenaStreamingClient}.
 */
@SdkPublicApi
public interface AthenaStreamingBaseClientBuilder<B extends AthenaStreamingBaseClientBuilder<B, C>, C> extends
        AwsClientBuilder<B, C> {
    /**
     * Sets the service endpoint provider for the AthenaStreaming service client at runtime.
     *
     * @param endpointProvider
     *        The endpoint provider for the AthenaStreaming service client.
     * @return This builder for method chaining.
     * @see AthenaStreamingServiceClientConfiguration#endpointProvider()
     */
    default B endpointProvider(AthenaStreamingEndpointProvider endpointProvider) {
        // Overridden in the Default*ClientBuilder classes, where it stores the provider under
        // SdkClientOption.ENDPOINT_PROVIDER. Any other implementation of this interface that does
        // not override it throws when this method is called.
        throw new UnsupportedOperationException();
    }

    /**
     * Sets the auth scheme provider for the AthenaStreaming service client at runtime.
     *
     * @param authSchemeProvider
     *        The auth scheme provider for the AthenaStreaming service client.
     * @return This builder for method chaining.
     * @see AthenaStreamingServiceClientConfiguration#authSchemeProvider()
     */
    default B authSchemeProvider(AthenaStreamingAuthSchemeProvider authSchemeProvider) {
        // Neither builder subclass shown here overrides this method, so calling authSchemeProvider
        // on them reaches this default and throws UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }
}

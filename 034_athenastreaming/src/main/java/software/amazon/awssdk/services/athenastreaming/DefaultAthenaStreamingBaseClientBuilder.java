package software.amazon.awssdk.services.athenastreaming;

import software.amazon.awssdk.annotations.SdkInternalApi;
import software.amazon.awssdk.awscore.client.builder.AwsDefaultClientBuilder;
import java.net.URI;

import software.amazon.awssdk.awscore.client.config.AwsClientOption;
import software.amazon.awssdk.core.ClientEndpointProvider;
import software.amazon.awssdk.core.client.config.SdkClientConfiguration;
import software.amazon.awssdk.core.client.config.SdkClientOption;

/**
 * Shared part of the two client builders: the service's names for endpoint and SigV4 signing.
 * The Athena Streaming API is served by Athena and signed as "athena".
 */
@SdkInternalApi
abstract class DefaultAthenaStreamingBaseClientBuilder<B extends AthenaStreamingBaseClientBuilder<B, C>, C> extends
        AwsDefaultClientBuilder<B, C> {

    @Override
    protected final String serviceEndpointPrefix() {
        return "athena";
    }

    @Override
    protected final String serviceName() {
        return "AthenaStreaming";
    }

    @Override
    protected final String signingName() {
        return "athena";
    }

    /** Without an endpoint override, the client reaches the Athena Streaming API of its region on port 444. */
    @Override
    protected SdkClientConfiguration finalizeServiceConfiguration(SdkClientConfiguration config) {
        SdkClientConfiguration.Builder builder = config.toBuilder();
        builder.lazyOptionIfAbsent(SdkClientOption.CLIENT_ENDPOINT_PROVIDER, c -> ClientEndpointProvider.create(
                URI.create(String.format("https://athena.%s.amazonaws.com:444", c.get(AwsClientOption.AWS_REGION).id())), false));
        return builder.build();
    }

    protected void validateClientOptions(SdkClientConfiguration clientConfiguration) {
    }
}

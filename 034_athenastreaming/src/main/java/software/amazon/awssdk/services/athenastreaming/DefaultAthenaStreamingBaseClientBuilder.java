package software.amazon.awssdk.services.athenastreaming;

import software.amazon.awssdk.annotations.SdkInternalApi;
import software.amazon.awssdk.awscore.client.builder.AwsDefaultClientBuilder;
import software.amazon.awssdk.core.client.config.SdkClientConfiguration;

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

    protected void validateClientOptions(SdkClientConfiguration clientConfiguration) {
    }
}

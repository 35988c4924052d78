package software.amazon.awssdk.services.athenastreaming;

import software.amazon.awssdk.awscore.client.builder.AwsAsyncClientBuilder;

/**
 * A builder for creating instances of {@link AthenaStreamingAsyncClient}.
 *
 * @see AthenaStreamingAsyncClient#builder()
 */
public interface AthenaStreamingAsyncClientBuilder extends
        AwsAsyncClientBuilder<AthenaStreamingAsyncClientBuilder, AthenaStreamingAsyncClient>,
        AthenaStreamingBaseClientBuilder<AthenaStreamingAsyncClientBuilder, AthenaStreamingAsyncClient> {
}

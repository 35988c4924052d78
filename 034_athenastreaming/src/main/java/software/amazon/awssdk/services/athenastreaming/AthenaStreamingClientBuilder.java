package software.amazon.awssdk.services.athenastreaming;

import software.amazon.awssdk.awscore.client.builder.AwsSyncClientBuilder;

/**
 * A builder for creating instances of {@link AthenaStreamingClient}.
 *
 * @see AthenaStreamingClient#builder()
 */
public interface AthenaStreamingClientBuilder extends
        AwsSyncClientBuilder<AthenaStreamingClientBuilder, AthenaStreamingClient>,
        AthenaStreamingBaseClientBuilder<AthenaStreamingClientBuilder, AthenaStreamingClient> {
}

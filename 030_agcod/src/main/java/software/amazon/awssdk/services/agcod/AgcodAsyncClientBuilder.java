package software.amazon.awssdk.services.agcod;

import software.amazon.awssdk.awscore.client.builder.AwsAsyncClientBuilder;

/**
 * A builder for creating instances of {@link AgcodAsyncClient}.
 *
 * @see AgcodAsyncClient#builder()
 */
public interface AgcodAsyncClientBuilder extends AwsAsyncClientBuilder<AgcodAsyncClientBuilder, AgcodAsyncClient>,
        AgcodBaseClientBuilder<AgcodAsyncClientBuilder, AgcodAsyncClient> {
}

package software.amazon.awssdk.services.agcod;

import software.amazon.awssdk.awscore.client.builder.AwsSyncClientBuilder;

/**
 * A builder for creating instances of {@link AgcodClient}.
 *
 * @see AgcodClient#builder()
 */
public interface AgcodClientBuilder extends AwsSyncClientBuilder<AgcodClientBuilder, AgcodClient>,
        AgcodBaseClientBuilder<AgcodClientBuilder, AgcodClient> {
}

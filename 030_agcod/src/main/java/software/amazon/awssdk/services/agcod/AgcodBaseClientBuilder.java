package software.amazon.awssdk.services.agcod;

import software.amazon.awssdk.awscore.client.builder.AwsClientBuilder;

/**
 * Builder for {@link AgcodClient} and {@link AgcodAsyncClient}.
 *
 * @see AgcodClient#builder()
 * @see AgcodAsyncClient#builder()
 */
public interface AgcodBaseClientBuilder<B extends AgcodBaseClientBuilder<B, C>, C> extends AwsClientBuilder<B, C> {
}

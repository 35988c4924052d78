package software.amazon.awssdk.services.networksecuritymanager;

import software.amazon.awssdk.awscore.client.builder.AwsAsyncClientBuilder;

/**
 * A builder for creating instances of {@link NetworkSecurityManagerAsyncClient}.
 *
 * <p>Use the {@link NetworkSecurityManagerAsyncClient#builder()} method to create a builder.
 */
public interface NetworkSecurityManagerAsyncClientBuilder extends
                                                     AwsAsyncClientBuilder<NetworkSecurityManagerAsyncClientBuilder, NetworkSecurityManagerAsyncClient>,
                                                     NetworkSecurityManagerBaseClientBuilder<NetworkSecurityManagerAsyncClientBuilder, NetworkSecurityManagerAsyncClient> {
}

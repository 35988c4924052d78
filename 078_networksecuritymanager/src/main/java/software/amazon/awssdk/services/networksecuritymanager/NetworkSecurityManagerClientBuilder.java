package software.amazon.awssdk.services.networksecuritymanager;

import software.amazon.awssdk.awscore.client.builder.AwsSyncClientBuilder;

/**
 * A builder for creating instances of {@link NetworkSecurityManagerClient}.
 *
 * <p>Use the {@link NetworkSecurityManagerClient#builder()} method to create a builder.
 */
public interface NetworkSecurityManagerClientBuilder extends
                                                    AwsSyncClientBuilder<NetworkSecurityManagerClientBuilder, NetworkSecurityManagerClient>,
                                                    NetworkSecurityManagerBaseClientBuilder<NetworkSecurityManagerClientBuilder, NetworkSecurityManagerClient> {
}

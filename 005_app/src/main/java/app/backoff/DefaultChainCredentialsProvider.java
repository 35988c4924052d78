package app.backoff;

import org.jetbrains.annotations.NotNull;

import software.amazon.awssdk.auth.credentials.AwsCredentials;
import software.amazon.awssdk.auth.credentials.AwsCredentialsProvider;
import software.amazon.awssdk.auth.credentials.AwsCredentialsProviderChain;
import software.amazon.awssdk.auth.credentials.ContainerCredentialsProvider;
import software.amazon.awssdk.auth.credentials.EnvironmentVariableCredentialsProvider;
import software.amazon.awssdk.auth.credentials.InstanceProfileCredentialsProvider;
import software.amazon.awssdk.auth.credentials.ProfileCredentialsProvider;
import software.amazon.awssdk.auth.credentials.SystemPropertyCredentialsProvider;
import software.amazon.awssdk.auth.credentials.WebIdentityTokenFileCredentialsProvider;
import software.amazon.awssdk.utils.SdkAutoCloseable;

/**
 * AWS credentials provider chain that uses the default AWS credential resolution order.
 *
 * <p>This provider checks credentials in the following order:
 * <ol>
 *   <li>Java system properties (aws.accessKeyId)</li>
 *   <li>Environment variables (AWS_ACCESS_KEY_ID)</li>
 *   <li>Web identity token from STS</li>
 *   <li>Default AWS credentials file on disk (~/.aws/credentials)</li>
 *   <li>AWS container credentials (Amazon ECS)</li>
 *   <li>AWS instance profile credentials (Amazon EC2)</li>
 * </ol>
 */
public final class DefaultChainCredentialsProvider implements AwsCredentialsProvider, SdkAutoCloseable {
    private final @NotNull AwsCredentialsProviderChain chain;

    /**
     * Creates a credentials provider chain using the default AWS credential resolution order.
     */
    public DefaultChainCredentialsProvider() {
        // The default chain is resolved once here so that missing credentials surface immediately.
        chain = buildDefaultChain();
        try {
            resolveCredentials();
        } catch (Throwable e) {
            // Closing releases the container and instance providers, which may hold background
            // refresh resources.
            close();
            throw e;
        }
    }

    @Override
    public @NotNull AwsCredentials resolveCredentials() {
        return chain.resolveCredentials();
    }

    @Override
    public void close() {
        chain.close();
    }

    /**
     * Builds the credentials provider chain with the standard AWS credential resolution order.
     */
    private static @NotNull AwsCredentialsProviderChain buildDefaultChain() {
        // Order is significant: the first provider that yields credentials wins, so system
        // properties take priority over environment variables, and so on.
        return AwsCredentialsProviderChain.builder()
                .credentialsProviders(new AwsCredentialsProvider[]{
                        // Java system properties (aws.accessKeyId)
                        SystemPropertyCredentialsProvider.create(),
                        // Environment variables (AWS_ACCESS_KEY_ID)
                        EnvironmentVariableCredentialsProvider.create(),
                        // Web identity token from STS
                        WebIdentityTokenFileCredentialsProvider.create(),
                        // Default AWS credentials file on disk (~/.aws/credentials)
                        ProfileCredentialsProvider.builder().build(),
                        // AWS container credentials (Amazon ECS)
                        ContainerCredentialsProvider.builder().asyncCredentialUpdateEnabled(Boolean.TRUE).build(),
                        // AWS instance profile credentials (Amazon EC2)
                        InstanceProfileCredentialsProvider.builder().asyncCredentialUpdateEnabled(Boolean.TRUE).build(),
                })
                .build();
    }
}

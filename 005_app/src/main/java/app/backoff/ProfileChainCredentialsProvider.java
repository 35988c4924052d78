package app.backoff;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import hak.config.AwsCredentialProfile;

import software.amazon.awssdk.auth.credentials.AwsCredentials;
import software.amazon.awssdk.auth.credentials.AwsCredentialsProvider;
import software.amazon.awssdk.auth.credentials.AwsCredentialsProviderChain;
import software.amazon.awssdk.auth.credentials.InstanceProfileCredentialsProvider;
import software.amazon.awssdk.auth.credentials.ProfileCredentialsProvider;
import software.amazon.awssdk.profiles.ProfileFile;
import software.amazon.awssdk.utils.SdkAutoCloseable;

/**
 * AWS credentials provider chain that supports profile-based authentication.
 *
 * <p>This provider implements the following credential resolution order:
 * <ol>
 *   <li>Credentials from the profile (optionally from the configured credentials file)</li>
 *   <li>Instance profile credentials (EC2 instance metadata)</li>
 * </ol>
 *
 * <p>Credentials are resolved once on construction; the chain is closed if that fails.
 */
public final class ProfileChainCredentialsProvider implements AwsCredentialsProvider, SdkAutoCloseable {
    private final @NotNull AwsCredentialsProviderChain chain;

    /**
     * Creates a credentials provider chain for the specified AWS profile.
     *
     * @param config the AWS profile configuration
     */
    public ProfileChainCredentialsProvider(final @NotNull AwsCredentialProfile config) {
        // The chain is built before resolving so that a failed resolution can still close it.
        chain = buildChain(config);
        try {
            // Resolving eagerly makes a misconfigured profile fail at construction instead of on
            // first use.
            resolveCredentials();
        } catch (Throwable e) {
            close();
            // Rethrowing after close means the caller never gets a half-built provider that holds
            // open resources.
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
     * Builds the credentials provider chain based on the profile configuration.
     */
    private static @NotNull AwsCredentialsProviderChain buildChain(
            final @NotNull AwsCredentialProfile config) {
        final String profileName = config.getProfileName();
        // A configured credentials file replaces the default file lookup for both providers;
        // without one, the SDK defaults apply.
        final ProfileFile profileFile = config.getCredentialsFile() != null
                ? ProfileFile.builder().type(ProfileFile.Type.CREDENTIALS).content(config.getCredentialsFile()).build()
                : null;

        // Order matters: the chain tries the profile provider first and falls back to instance
        // metadata only if it fails.
        return AwsCredentialsProviderChain.builder()
                .credentialsProviders(new AwsCredentialsProvider[]{
                        createProfileProvider(profileName, profileFile),
                        createInstanceProfileProvider(profileName, profileFile),
                })
                .build();
    }

    /**
     * Creates a ProfileCredentialsProvider that reads credentials from a profile file.
     */
    private static @NotNull ProfileCredentialsProvider createProfileProvider(
            final @Nullable String profileName, final @Nullable ProfileFile profileFile) {
        // A null profile name or file leaves the SDK's default profile selection in place.
        final var builder = ProfileCredentialsProvider.builder();
        if (profileName != null) {
            builder.profileName(profileName);
        }
        if (profileFile != null) {
            builder.profileFile(profileFile);
        }
        return builder.build();
    }

    /**
     * Creates an InstanceProfileCredentialsProvider for EC2 instance metadata.
     */
    private static @NotNull InstanceProfileCredentialsProvider createInstanceProfileProvider(
            final @Nullable String profileName, final @Nullable ProfileFile profileFile) {
        // Asynchronous updating refreshes instance credentials in the background before they
        // expire.
        final var builder = InstanceProfileCredentialsProvider.builder()
                .asyncCredentialUpdateEnabled(Boolean.TRUE);
        if (profileName != null) {
            builder.profileName(profileName);
        }
        if (profileFile != null) {
            builder.profileFile(profileFile);
        }
        return builder.build();
    }
}

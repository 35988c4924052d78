package software.amazon.awssdk.services.networksecuritymanager;

import java.net.URI;
import java.util.Map;

import software.amazon.awssdk.annotations.SdkPublicApi;
import software.amazon.awssdk.awscore.AwsServiceClientConfiguration;
import software.amazon.awssdk.core.client.config.ClientOverrideConfiguration;
import software.amazon.awssdk.endpoints.EndpointProvider;
import software.amazon.awssdk.http.auth.spi.scheme.AuthScheme;
import software.amazon.awssdk.identity.spi.AwsCredentialsIdentity;
import software.amazon.awssdk.identity.spi.IdentityProvider;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.networksecuritymanager.auth.scheme.NetworkSecurityManagerAuthSchemeProvider;
import software.amazon.awssdk.services.networksecuritymanager.internal.NetworkSecurityManagerServiceClientConfigurationBuilder;

/**
 * Client configuration class for NetworkSecurityManager.
 */
@SdkPublicApi
public final class NetworkSecurityManagerServiceClientConfiguration extends AwsServiceClientConfiguration {
    /**
     * Final and set once in the constructor, so later changes to the builder leave this
     * configuration unchanged.
     */
    private final NetworkSecurityManagerAuthSchemeProvider authSchemeProvider;

    public NetworkSecurityManagerServiceClientConfiguration(
        Builder builder) {
        // The superclass takes the common settings from the same builder. This class adds only the
        // service-specific auth scheme provider.
        super(builder);
        // May be null, because the builder's authSchemeProvider() returns null when none was set.
        this.authSchemeProvider = builder.authSchemeProvider();
    }

    /**
     * Create a builder for creating a {@link NetworkSecurityManagerServiceClientConfiguration}.
     * @return new builder instance.
     */
    public static Builder builder() {
        // Returns the internal implementation. Callers work only through the Builder interface.
        return new NetworkSecurityManagerServiceClientConfigurationBuilder();
    }

    /**
     * Retrieves the value of {@link NetworkSecurityManagerAuthSchemeProvider} that was set at construction time.
     */
    public NetworkSecurityManagerAuthSchemeProvider authSchemeProvider() {
        return authSchemeProvider;
    }

    /**
     * Each inherited setter is redeclared to return this Builder. That way chained calls keep this
     * type and build() yields NetworkSecurityManagerServiceClientConfiguration.
     */
    public interface Builder extends AwsServiceClientConfiguration.Builder {
        @Override
        Builder overrideConfiguration(ClientOverrideConfiguration overrideConfiguration);

        ClientOverrideConfiguration overrideConfiguration();

        @Override
        Builder endpointOverride(URI endpointOverride);

        URI endpointOverride();

        @Override
        Builder endpointProvider(EndpointProvider endpointProvider);

        EndpointProvider endpointProvider();

        @Override
        Builder region(Region region);

        Region region();

        @Override
        Builder credentialsProvider(IdentityProvider<? extends AwsCredentialsIdentity> credentialsProvider);

        IdentityProvider<? extends AwsCredentialsIdentity> credentialsProvider();

        @Override
        Builder putAuthScheme(AuthScheme<?> authScheme);

        /**
         * Holds the schemes added through putAuthScheme.
         */
        Map<String, AuthScheme<?>> authSchemes();

        /**
         * Sets the {@link NetworkSecurityManagerAuthSchemeProvider} that should be used for the client. This provider is used
         * to determine the authentication scheme that should be used on a per-request basis.
         *
         * @param authSchemeProvider provider to set on the client.
         * @return the builder of this method for method chaining.
         */
        Builder authSchemeProvider(NetworkSecurityManagerAuthSchemeProvider authSchemeProvider);

        /**
         * Retrieves the value set via {@link #authSchemeProvider(NetworkSecurityManagerAuthSchemeProvider)}.
         *
         * @return the auth scheme provider that had been set, or {@code null} if one hadn't been set.
         */
        NetworkSecurityManagerAuthSchemeProvider authSchemeProvider();

        @Override
        NetworkSecurityManagerServiceClientConfiguration build();
    }
}

/*
 * Exposes a client's settings as a fixed object made from a Builder. The constructor passes the
 * builder to the AWS superclass for the settings it owns, then reads the auth scheme provider, the
 * one setting this class adds. The static builder() returns the internal builder implementation,
 * whose build() is declared to return this class.
 */
package software.amazon.awssdk.services.athenastreaming;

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
import software.amazon.awssdk.services.athenastreaming.auth.scheme.AthenaStreamingAuthSchemeProvider;
import software.amazon.awssdk.services.athenastreaming.internal.AthenaStreamingServiceClientConfigurationBuilder;

/**
 * Class to expose the configuration for {@link AthenaStreamingClient} to the user
 */
@SdkPublicApi
public final class AthenaStreamingServiceClientConfiguration extends AwsServiceClientConfiguration {
    /**
     * Final and assigned only in the constructor, so later changes to the builder do not alter a
     * configuration that has already been built.
     */
    private final AthenaStreamingAuthSchemeProvider authSchemeProvider;

    /**
     * Java requires super(builder) to run first; it copies the settings the superclass owns before
     * this class reads its own setting from the same builder.
     */
    public AthenaStreamingServiceClientConfiguration(Builder builder) {
        super(builder);
        this.authSchemeProvider = builder.authSchemeProvider();
    }

    public static AthenaStreamingServiceClientConfiguration.Builder builder() {
        return new AthenaStreamingServiceClientConfigurationBuilder();
    }

    public AthenaStreamingAuthSchemeProvider authSchemeProvider() {
        return authSchemeProvider;
    }

    /**
     * Each superclass setter is overridden only to narrow its return type to this Builder, so a
     * chain such as region(...).authSchemeProvider(...) compiles without a cast. The paired
     * getters let the values be read back before build().
     */
    public interface Builder extends AwsServiceClientConfiguration.Builder {
        @Override
        Builder overrideConfiguration(ClientOverrideConfiguration overrideConfig);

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

        Map<String, AuthScheme<?>> authSchemes();

        /**
         * The only setter here with no counterpart in the superclass builder; the constructor
         * reads its value back through the matching getter below.
         */
        Builder authSchemeProvider(AthenaStreamingAuthSchemeProvider authSchemeProvider);

        AthenaStreamingAuthSchemeProvider authSchemeProvider();

        /**
         * Narrowed so callers receive the Athena Streaming configuration type directly.
         */
        @Override
        AthenaStreamingServiceClientConfiguration build();
    }
}

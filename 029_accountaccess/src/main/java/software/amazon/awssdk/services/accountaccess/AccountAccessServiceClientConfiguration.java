/*
 * Holds the settings of a built client in read-only form. The common fields live in
 * AwsServiceClientConfiguration, and this class adds only the auth scheme provider. builder()
 * hands out an internal Builder implementation to collect values, and build() yields an instance
 * whose constructor copies them out of that builder.
 */
package software.amazon.awssdk.services.accountaccess;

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
import software.amazon.awssdk.services.accountaccess.auth.scheme.AccountAccessAuthSchemeProvider;
import software.amazon.awssdk.services.accountaccess.internal.AccountAccessServiceClientConfigurationBuilder;

@SdkPublicApi
public final class AccountAccessServiceClientConfiguration extends AwsServiceClientConfiguration {

    /**
     * Set once in the constructor and never reassigned, so the getter returns what the builder
     * held at construction time.
     */
    private final AccountAccessAuthSchemeProvider authSchemeProvider;

    /**
     * The parent constructor takes the common fields first; only the service-specific provider is
     * read here.
     */
    public AccountAccessServiceClientConfiguration(Builder builder) {
        super(builder);
        this.authSchemeProvider = builder.authSchemeProvider();
    }

    public static Builder builder() {
        return new AccountAccessServiceClientConfigurationBuilder();
    }

    public AccountAccessAuthSchemeProvider authSchemeProvider() {
        return this.authSchemeProvider;
    }

    /**
     * Each inherited setter is redeclared to return this Builder instead of the parent type, so a
     * chain like region(...).authSchemeProvider(...) still compiles.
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
        Builder credentialsProvider(IdentityProvider<? extends AwsCredentialsIdentity> identityProvider);

        IdentityProvider<? extends AwsCredentialsIdentity> credentialsProvider();

        @Override
        Builder putAuthScheme(AuthScheme<?> authScheme);

        Map<String, AuthScheme<?>> authSchemes();

        Builder authSchemeProvider(AccountAccessAuthSchemeProvider authSchemeProvider);

        AccountAccessAuthSchemeProvider authSchemeProvider();

        /**
         * The narrowed return type gives callers authSchemeProvider() without a cast.
         */
        @Override
        AccountAccessServiceClientConfiguration build();
    }
}

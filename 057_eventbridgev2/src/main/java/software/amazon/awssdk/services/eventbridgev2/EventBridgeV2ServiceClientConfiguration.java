/*
 * Holds the resolved settings of an EventBridgeV2 client. It adds an auth scheme provider to the
 * region, endpoint, credentials and override settings kept by the AWS base configuration. The
 * constructor hands the builder to the superclass for the shared settings and then copies the auth
 * scheme provider, so every value is fixed once the instance exists.
 */
package software.amazon.awssdk.services.eventbridgev2;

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
import software.amazon.awssdk.services.eventbridgev2.auth.scheme.EventBridgeV2AuthSchemeProvider;
import software.amazon.awssdk.services.eventbridgev2.internal.EventBridgeV2ServiceClientConfigurationBuilder;

@SdkPublicApi
public final class EventBridgeV2ServiceClientConfiguration extends AwsServiceClientConfiguration {

    private final EventBridgeV2AuthSchemeProvider authSchemeProvider;

    public EventBridgeV2ServiceClientConfiguration(Builder builder) {
        // The base class reads its share of the settings from this same builder, so only the auth
        // scheme provider is read here.
        super(builder);

        this.authSchemeProvider = builder.authSchemeProvider();
    }

    public static Builder builder() {
        // Returns the internal builder type, which callers see only through the Builder interface.
        return new EventBridgeV2ServiceClientConfigurationBuilder();
    }

    public EventBridgeV2AuthSchemeProvider authSchemeProvider() {
        return authSchemeProvider;
    }

    /**
     * Each setter inherited from the base builder is redeclared to return this Builder. A chain
     * such as region(...).authSchemeProvider(...) therefore keeps the service type and can end in
     * a build() that yields this class.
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

        Map<String, AuthScheme<?>> authSchemes();

        Builder authSchemeProvider(EventBridgeV2AuthSchemeProvider authSchemeProvider);

        EventBridgeV2AuthSchemeProvider authSchemeProvider();

        @Override
        EventBridgeV2ServiceClientConfiguration build();
    }
}

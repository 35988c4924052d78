/*
 * Holds the settings of a built Lambda Web service client and adds an auth scheme provider to the
 * generic AWS client configuration. Instances come from builder(), which returns the internal
 * builder that stores every setting in one shared SdkClientConfiguration.Builder. The constructor
 * passes that builder to the superclass and copies the auth scheme provider into its own field.
 * The nested Builder interface narrows the return types of the inherited setters, so chained calls
 * stay typed to this service.
 */
package software.amazon.awssdk.services.lambdaweb;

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
import software.amazon.awssdk.services.lambdaweb.auth.scheme.LambdaWebAuthSchemeProvider;
import software.amazon.awssdk.services.lambdaweb.internal.LambdaWebServiceClientConfigurationBuilder;

/**
 * Class to expose the service client settings extending the
 * AWS client configuration.
 */
@SdkPublicApi
public final class LambdaWebServiceClientConfiguration extends
    AwsServiceClientConfiguration {

    /**
     * Set once from the builder in the constructor and never reassigned afterwards.
     */
    private final LambdaWebAuthSchemeProvider authSchemeProvider;

    public LambdaWebServiceClientConfiguration(
        LambdaWebServiceClientConfiguration.Builder builder) {
        super(builder);
        // Read only after super(builder) has run, because Java requires the superclass constructor
        // call to come first.
        this.authSchemeProvider = builder.authSchemeProvider();
    }

    /**
     * Callers get the internal implementation through the interface type, so they depend only on
     * the Builder methods declared below.
     */
    public static LambdaWebServiceClientConfiguration.Builder builder() {
        return new LambdaWebServiceClientConfigurationBuilder();
    }

    public LambdaWebAuthSchemeProvider authSchemeProvider() {
        return authSchemeProvider;
    }

    public interface Builder extends
        AwsServiceClientConfiguration.Builder {
        @Override
        LambdaWebServiceClientConfiguration.Builder overrideConfiguration(
            ClientOverrideConfiguration overrideConfiguration);

        ClientOverrideConfiguration overrideConfiguration();

        @Override
        LambdaWebServiceClientConfiguration.Builder endpointOverride(
            URI endpointOverride);

        URI endpointOverride();

        @Override
        LambdaWebServiceClientConfiguration.Builder endpointProvider(
            EndpointProvider endpointProvider);

        EndpointProvider endpointProvider();

        @Override
        LambdaWebServiceClientConfiguration.Builder region(Region region);

        Region region();

        @Override
        LambdaWebServiceClientConfiguration.Builder credentialsProvider(
            IdentityProvider<? extends AwsCredentialsIdentity> credentialsProvider);

        IdentityProvider<? extends AwsCredentialsIdentity> credentialsProvider();

        @Override
        LambdaWebServiceClientConfiguration.Builder putAuthScheme(
            AuthScheme<?> authScheme);

        Map<String, AuthScheme<?>> authSchemes();

        /**
         * Takes the service-specific provider type; the builder's getter checks that the stored
         * provider has this type before handing it back.
         */
        LambdaWebServiceClientConfiguration.Builder authSchemeProvider(
            LambdaWebAuthSchemeProvider authSchemeProvider);

        LambdaWebAuthSchemeProvider authSchemeProvider();

        /**
         * Overridden so build() returns this service's configuration type instead of the generic
         * one.
         */
        @Override
        LambdaWebServiceClientConfiguration build();
    }
}

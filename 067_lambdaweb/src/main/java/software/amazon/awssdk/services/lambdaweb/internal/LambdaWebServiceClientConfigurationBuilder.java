/*
 * Implements the service configuration builder by storing each setting as a typed option in one
 * SdkClientConfiguration.Builder rather than in fields, so every setter and getter reads and
 * writes that same object. Some values are converted on the way in or out: an endpoint URI is
 * wrapped in a ClientEndpointProvider, auth schemes are kept in a map keyed by scheme id, and the
 * auth scheme provider is type-checked when read. build() passes this builder to the
 * LambdaWebServiceClientConfiguration constructor, which reads the provider back through
 * authSchemeProvider().
 */
package software.amazon.awssdk.services.lambdaweb.internal;

import java.net.URI;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import software.amazon.awssdk.annotations.SdkInternalApi;
import software.amazon.awssdk.awscore.client.config.AwsClientOption;
import software.amazon.awssdk.core.ClientEndpointProvider;
import software.amazon.awssdk.core.client.config.ClientOption;
import software.amazon.awssdk.core.client.config.ClientOverrideConfiguration;
import software.amazon.awssdk.core.client.config.SdkClientConfiguration;
import software.amazon.awssdk.core.client.config.SdkClientOption;
import software.amazon.awssdk.endpoints.EndpointProvider;
import software.amazon.awssdk.http.auth.spi.scheme.AuthScheme;
import software.amazon.awssdk.http.auth.spi.scheme.AuthSchemeProvider;
import software.amazon.awssdk.identity.spi.AwsCredentialsIdentity;
import software.amazon.awssdk.identity.spi.IdentityProvider;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.lambdaweb.LambdaWebServiceClientConfiguration;
import software.amazon.awssdk.services.lambdaweb.auth.scheme.LambdaWebAuthSchemeProvider;
import software.amazon.awssdk.utils.Validate;

/**
 * Internal implementation of
 * {@link LambdaWebServiceClientConfiguration.Builder}.
 */
@SdkInternalApi
public class LambdaWebServiceClientConfigurationBuilder implements
    LambdaWebServiceClientConfiguration.Builder {

    /**
     * Backing store for all settings. The second constructor keeps the passed object itself rather
     * than a copy, so writes here are visible to anyone else holding it.
     */
    private final SdkClientConfiguration.Builder config;

    public LambdaWebServiceClientConfigurationBuilder() {
        this(SdkClientConfiguration.builder());
    }

    public LambdaWebServiceClientConfigurationBuilder(SdkClientConfiguration.Builder config) {
        this.config = config;
    }

    @Override
    public LambdaWebServiceClientConfiguration.Builder overrideConfiguration(
        ClientOverrideConfiguration overrideConfiguration) {
        // Merges the override settings into the same option store that the other setters use.
        config.putAll(overrideConfiguration);
        return this;
    }

    @Override
    public ClientOverrideConfiguration overrideConfiguration() {
        // Builds a fresh override configuration from the current options on each call, so it
        // reflects setters called after overrideConfiguration(...).
        return config.asOverrideConfigurationBuilder().build();
    }

    @Override
    public LambdaWebServiceClientConfiguration.Builder endpointOverride(URI endpointOverride) {
        // A non-null URI is stored as a provider created for an override. Passing null clears any
        // stored provider rather than leaving the old one in place.
        if (endpointOverride != null) {
            ClientEndpointProvider clientEndpointProvider = ClientEndpointProvider.forEndpointOverride(endpointOverride);
            config.option(SdkClientOption.CLIENT_ENDPOINT_PROVIDER, clientEndpointProvider);
        } else {
            config.option(SdkClientOption.CLIENT_ENDPOINT_PROVIDER, null);
        }
        return this;
    }

    @Override
    public URI endpointOverride() {
        ClientEndpointProvider clientEndpoint = config.option(SdkClientOption.CLIENT_ENDPOINT_PROVIDER);
        // Only a provider flagged as an override yields a URI; an unflagged provider or no
        // provider gives null.
        if (clientEndpoint != null && clientEndpoint.isEndpointOverridden()) {
            return clientEndpoint.clientEndpoint();
        }
        return null;
    }

    @Override
    public LambdaWebServiceClientConfiguration.Builder endpointProvider(
        EndpointProvider endpointProvider) {
        config.option(SdkClientOption.ENDPOINT_PROVIDER, endpointProvider);
        return this;
    }

    @Override
    public EndpointProvider endpointProvider() {
        return config.option(SdkClientOption.ENDPOINT_PROVIDER);
    }

    @Override
    public LambdaWebServiceClientConfiguration.Builder region(Region region) {
        config.option(AwsClientOption.AWS_REGION, region);
        return this;
    }

    @Override
    public Region region() {
        return config.option(AwsClientOption.AWS_REGION);
    }

    @Override
    public LambdaWebServiceClientConfiguration.Builder credentialsProvider(
        IdentityProvider<? extends AwsCredentialsIdentity> credentialsProvider) {
        config.option(AwsClientOption.CREDENTIALS_IDENTITY_PROVIDER, credentialsProvider);
        return this;
    }

    @Override
    public IdentityProvider<? extends AwsCredentialsIdentity> credentialsProvider() {
        return config.option(AwsClientOption.CREDENTIALS_IDENTITY_PROVIDER);
    }

    @Override
    public LambdaWebServiceClientConfiguration.Builder putAuthScheme(AuthScheme<?> authScheme) {
        // The scheme map is created on first use, so until a scheme is put, the getter may find no
        // map.
        Map<String, AuthScheme<?>> authSchemes =
            config.computeOptionIfAbsent(SdkClientOption.AUTH_SCHEMES, HashMap::new);
        // Keyed by schemeId(), so putting a second scheme with the same id replaces the first.
        authSchemes.put(authScheme.schemeId(), authScheme);
        return this;
    }

    @Override
    public Map<String, AuthScheme<?>> authSchemes() {
        Map<String, AuthScheme<?>> authSchemes = config.option(SdkClientOption.AUTH_SCHEMES);

        // Callers get a read-only view, and a missing map is reported as empty instead of null.
        return Collections.unmodifiableMap(authSchemes == null ? Collections.emptyMap() :
                authSchemes);
    }

    @Override
    public LambdaWebServiceClientConfiguration.Builder authSchemeProvider(
        LambdaWebAuthSchemeProvider authSchemeProvider) {
        config.option(SdkClientOption.AUTH_SCHEME_PROVIDER, authSchemeProvider);
        return this;
    }

    @Override
    public LambdaWebAuthSchemeProvider authSchemeProvider() {
        // The option holds the generic AuthSchemeProvider type, so the value must be narrowed
        // before it is returned.
        AuthSchemeProvider result = config.option(SdkClientOption.AUTH_SCHEME_PROVIDER);

        if (result == null) {
            return null;
        }

        // Fails with this message when the stored provider is not the Lambda Web type, instead of
        // returning a value of the wrong type.
        return Validate.isInstanceOf(LambdaWebAuthSchemeProvider.class, result,
                "Expected an instance of " + LambdaWebAuthSchemeProvider.class.getSimpleName());
    }

    @Override
    public LambdaWebServiceClientConfiguration build() {
        // Passes this builder itself, and the configuration's constructor reads the values out of
        // it.
        return new LambdaWebServiceClientConfiguration(this);
    }
}

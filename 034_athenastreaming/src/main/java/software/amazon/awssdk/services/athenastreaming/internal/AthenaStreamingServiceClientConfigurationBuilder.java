/*
 * A mutable builder that keeps each setting in its own field. Each getter returns the setting as
 * it was last given, or null if it was never set; the one exception is authSchemes, which starts
 * empty. Setters return this so calls can be chained, and build() hands the builder itself to the
 * configuration's constructor.
 */
package software.amazon.awssdk.services.athenastreaming.internal;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import software.amazon.awssdk.annotations.SdkInternalApi;
import software.amazon.awssdk.core.client.config.ClientOverrideConfiguration;
import software.amazon.awssdk.endpoints.EndpointProvider;
import software.amazon.awssdk.http.auth.spi.scheme.AuthScheme;
import software.amazon.awssdk.identity.spi.AwsCredentialsIdentity;
import software.amazon.awssdk.identity.spi.IdentityProvider;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.athenastreaming.AthenaStreamingServiceClientConfiguration;
import software.amazon.awssdk.services.athenastreaming.auth.scheme.AthenaStreamingAuthSchemeProvider;

/** Plain holder behind {@link AthenaStreamingServiceClientConfiguration#builder()}. */
@SdkInternalApi
public class AthenaStreamingServiceClientConfigurationBuilder implements AthenaStreamingServiceClientConfiguration.Builder {
    /**
     * Every field except authSchemes stays null until its setter is called, and the getters hand
     * back that null.
     */
    private ClientOverrideConfiguration overrideConfiguration;
    private URI endpointOverride;
    private EndpointProvider endpointProvider;
    private Region region;
    private IdentityProvider<? extends AwsCredentialsIdentity> credentialsProvider;
    /**
     * Keyed by each scheme's schemeId; created empty and never replaced, only filled.
     */
    private final Map<String, AuthScheme<?>> authSchemes = new HashMap<>();
    private AthenaStreamingAuthSchemeProvider authSchemeProvider;

    @Override
    public AthenaStreamingServiceClientConfiguration.Builder overrideConfiguration(ClientOverrideConfiguration overrideConfig) {
        this.overrideConfiguration = overrideConfig;
        return this;
    }

    @Override
    public ClientOverrideConfiguration overrideConfiguration() {
        return overrideConfiguration;
    }

    @Override
    public AthenaStreamingServiceClientConfiguration.Builder endpointOverride(URI endpointOverride) {
        this.endpointOverride = endpointOverride;
        return this;
    }

    @Override
    public URI endpointOverride() {
        return endpointOverride;
    }

    @Override
    public AthenaStreamingServiceClientConfiguration.Builder endpointProvider(EndpointProvider endpointProvider) {
        this.endpointProvider = endpointProvider;
        return this;
    }

    @Override
    public EndpointProvider endpointProvider() {
        return endpointProvider;
    }

    @Override
    public AthenaStreamingServiceClientConfiguration.Builder region(Region region) {
        this.region = region;
        return this;
    }

    @Override
    public Region region() {
        return region;
    }

    @Override
    public AthenaStreamingServiceClientConfiguration.Builder credentialsProvider(
            IdentityProvider<? extends AwsCredentialsIdentity> credentialsProvider) {
        this.credentialsProvider = credentialsProvider;
        return this;
    }

    @Override
    public IdentityProvider<? extends AwsCredentialsIdentity> credentialsProvider() {
        return credentialsProvider;
    }

    @Override
    public AthenaStreamingServiceClientConfiguration.Builder putAuthScheme(AuthScheme<?> authScheme) {
        // A scheme with an ID already present replaces the earlier one, so each ID holds at most
        // one scheme; a null scheme throws NullPointerException at schemeId().
        authSchemes.put(authScheme.schemeId(), authScheme);
        return this;
    }

    @Override
    public Map<String, AuthScheme<?>> authSchemes() {
        // Returns the builder's own map, not a copy, so changes made to it change what this
        // builder holds.
        return authSchemes;
    }

    @Override
    public AthenaStreamingServiceClientConfiguration.Builder authSchemeProvider(AthenaStreamingAuthSchemeProvider authSchemeProvider) {
        // Kept as given; nothing in this builder checks the provider against the schemes in
        // authSchemes.
        this.authSchemeProvider = authSchemeProvider;
        return this;
    }

    @Override
    public AthenaStreamingAuthSchemeProvider authSchemeProvider() {
        return authSchemeProvider;
    }

    @Override
    public AthenaStreamingServiceClientConfiguration build() {
        // Each call creates a new configuration from the builder's current fields, so the builder
        // can be changed and built again.
        return new AthenaStreamingServiceClientConfiguration(this);
    }
}

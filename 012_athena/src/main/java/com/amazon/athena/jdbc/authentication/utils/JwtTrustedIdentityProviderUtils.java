/*
 * Builds AWS SDK clients for the trusted-identity-provider JWT flow: SSO Admin, SSO OIDC, Athena
 * and STS, each set to one shared region, optional endpoint override and optional proxy. Every
 * client except the anonymous STS one signs with fixed session credentials copied from an STS
 * `Credentials` result. The instance holds only immutable settings, so each create call builds a
 * new client with its own HTTP client builder. A typical sequence is an anonymous STS client
 * first, then clients made from the credentials it returns.
 */
package com.amazon.athena.jdbc.authentication.utils;

import com.amazon.athena.jdbc.support.DriverVersion;
import com.amazon.athena.jdbc.support.EndpointHelper;

import java.net.URI;
import java.util.Optional;

import software.amazon.awssdk.auth.credentials.AnonymousCredentialsProvider;
import software.amazon.awssdk.auth.credentials.AwsSessionCredentials;
import software.amazon.awssdk.auth.credentials.StaticCredentialsProvider;
import software.amazon.awssdk.core.client.config.ClientOverrideConfiguration;
import software.amazon.awssdk.core.client.config.SdkAdvancedClientOption;
import software.amazon.awssdk.http.apache.ApacheHttpClient;
import software.amazon.awssdk.http.apache.ProxyConfiguration;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.athena.AthenaClient;
import software.amazon.awssdk.services.athena.AthenaClientBuilder;
import software.amazon.awssdk.services.ssoadmin.SsoAdminClient;
import software.amazon.awssdk.services.ssoadmin.SsoAdminClientBuilder;
import software.amazon.awssdk.services.ssooidc.SsoOidcClient;
import software.amazon.awssdk.services.ssooidc.SsoOidcClientBuilder;
import software.amazon.awssdk.services.sts.StsClient;
import software.amazon.awssdk.services.sts.StsClientBuilder;
import software.amazon.awssdk.services.sts.model.Credentials;

/**
 * Trusted Identity Provider JWT Token Utility Class
 */
public class JwtTrustedIdentityProviderUtils {

    /**
     * Connection-string host; it and athenaEndpoint must not both be present, and either one
     * overrides the Athena endpoint.
     */
    private final Optional<String> host;
    private final URI stsEndpoint;
    private final Optional<String> athenaEndpoint;
    private final Region region;
    private final ProxyConfiguration proxyConfiguration;
    private final URI ssoOidcEndpoint;
    private final URI ssoAdminEndpoint;

    public JwtTrustedIdentityProviderUtils(
        Region region,
        URI stsEndpoint,
        ProxyConfiguration proxyConfiguration,
        Optional<String> host,
        Optional<String> athenaEndpoint,
        URI ssoOidcEndpoint,
        URI ssoAdminEndpoint)
    {
        this.region = region;
        this.host = host;
        this.stsEndpoint = stsEndpoint;
        this.athenaEndpoint = athenaEndpoint;
        this.proxyConfiguration = proxyConfiguration;
        this.ssoOidcEndpoint = ssoOidcEndpoint;
        this.ssoAdminEndpoint = ssoAdminEndpoint;
    }

    /**
     * Signs requests with session credentials taken from STS, so the client stops working once
     * those credentials expire.
     */
    public SsoAdminClient createSsoAdminClient(Credentials stsCredentials)
    {
        SsoAdminClientBuilder ssoAdminClientBuilder = SsoAdminClient.builder();
        ssoAdminClientBuilder.region(region);
        // A null endpoint leaves the SDK to resolve the default regional endpoint.
        Optional.ofNullable(ssoAdminEndpoint).ifPresent(ssoAdminClientBuilder::endpointOverride);

        // Each client gets its own Apache HTTP client builder only when a proxy is configured;
        // otherwise the SDK default HTTP client is used.
        if (proxyConfiguration != null) {
            ApacheHttpClient.Builder httpClientBuilder = ApacheHttpClient.builder().proxyConfiguration(proxyConfiguration);
            ssoAdminClientBuilder.httpClientBuilder(httpClientBuilder);
        }

        return ssoAdminClientBuilder.credentialsProvider(getSessionCredentialProvider(stsCredentials))
            .build();
    }

    public SsoOidcClient createSsoOidcClient(Credentials stsCredentials)
    {
        SsoOidcClientBuilder ssoOidcClientBuilder = SsoOidcClient.builder();
        ssoOidcClientBuilder.region(region);
        Optional.ofNullable(ssoOidcEndpoint).ifPresent(ssoOidcClientBuilder::endpointOverride);

        if (proxyConfiguration != null) {
            ApacheHttpClient.Builder httpClientBuilder = ApacheHttpClient.builder().proxyConfiguration(proxyConfiguration);
            ssoOidcClientBuilder.httpClientBuilder(httpClientBuilder);
        }

        return ssoOidcClientBuilder.credentialsProvider(getSessionCredentialProvider(stsCredentials))
            .build();
    }

    /**
     * Unlike the other clients, the Athena client also carries a custom user-agent prefix, and its
     * endpoint comes from the host or endpoint parameter rather than a URI field.
     */
    public AthenaClient createAthenaClient(Credentials stsCredentials)
    {
        AthenaClientBuilder athenaClientBuilder = AthenaClient.builder();
        athenaClientBuilder.region(region);
        // Throws IllegalArgumentException before anything is built when both host and
        // athenaEndpoint are present.
        getAthenaEndpoint().ifPresent(athenaClientBuilder::endpointOverride);

        // Build overriding the client configuration setting the client application custom user agent string
        ClientOverrideConfiguration.Builder clientOverrideConfigurationBuilder = ClientOverrideConfiguration.builder();
        // The prefix marks Athena requests made through this convenience flow.
        clientOverrideConfigurationBuilder.putAdvancedOption(SdkAdvancedClientOption.USER_AGENT_PREFIX, getUserAgentString()).build();

        athenaClientBuilder.overrideConfiguration(clientOverrideConfigurationBuilder.build());

        if (proxyConfiguration != null) {
            ApacheHttpClient.Builder httpClientBuilder = ApacheHttpClient.builder().proxyConfiguration(proxyConfiguration);
            athenaClientBuilder.httpClientBuilder(httpClientBuilder);
        }

        athenaClientBuilder.credentialsProvider(getSessionCredentialProvider(stsCredentials));

        return athenaClientBuilder.build();
    }

    /**
     * Same setup as the anonymous variant but signed with the supplied session credentials, for
     * example to call STS again with a role already assumed.
     */
    public StsClient createStsClient(Credentials credentials)
    {
        StsClientBuilder stsClientBuilder = StsClient.builder();
        stsClientBuilder.region(region);
        Optional.ofNullable(stsEndpoint).ifPresent(stsClientBuilder::endpointOverride);

        if (proxyConfiguration != null) {
            ApacheHttpClient.Builder httpClientBuilder = ApacheHttpClient.builder().proxyConfiguration(proxyConfiguration);
            stsClientBuilder.httpClientBuilder(httpClientBuilder);
        }

        stsClientBuilder.credentialsProvider(getSessionCredentialProvider(credentials));

        return stsClientBuilder.build();
    }

    /**
     * Sends unsigned requests, for STS calls such as web-identity role assumption, where the JWT
     * rather than AWS credentials proves identity.
     */
    public StsClient createAnonymousStsClient()
    {
        StsClientBuilder stsClientBuilder = StsClient.builder();
        stsClientBuilder.region(region);
        Optional.ofNullable(stsEndpoint).ifPresent(stsClientBuilder::endpointOverride);

        if (proxyConfiguration != null) {
            ApacheHttpClient.Builder httpClientBuilder = ApacheHttpClient.builder().proxyConfiguration(proxyConfiguration);
            stsClientBuilder.httpClientBuilder(httpClientBuilder);
        }

        stsClientBuilder.credentialsProvider(AnonymousCredentialsProvider.create());

        return stsClientBuilder.build();
    }

    /**
     * Copies key, secret, token and expiration into a static provider, so the clients never
     * refresh them; a new client is needed after expiry.
     */
    private StaticCredentialsProvider getSessionCredentialProvider(Credentials stsCredentials)
    {
        AwsSessionCredentials credentials = AwsSessionCredentials.builder()
            .accessKeyId(stsCredentials.accessKeyId())
            .secretAccessKey(stsCredentials.secretAccessKey())
            .sessionToken(stsCredentials.sessionToken())
            .expirationTime(stsCredentials.expiration())
            .build();

        return StaticCredentialsProvider.create(credentials);
    }

    /**
     * Picks the Athena endpoint: host wins when only it is set, the endpoint parameter otherwise,
     * and empty means the SDK default; both are passed through EndpointHelper with the service
     * name "Athena".
     */
    private Optional<URI> getAthenaEndpoint()
    {
        // Check if the athena endpoint is specified in both the connection host and endpoint configuration.
        // If so, throw an exception indicating ambiguity.
        if (host.isPresent() && athenaEndpoint.isPresent()) {
            throw new IllegalArgumentException(
                "The Athena endpoint cannot be specified both in the host part of the connection string and as an endpoint parameter");
        }

        if (host.isPresent()) {
            return host.map(h -> EndpointHelper.constructEndpointUri(h, "Athena"));
        }

        return athenaEndpoint.map(e -> EndpointHelper.constructEndpointUri(e, "Athena"));
    }

    /**
     * Construct a user-agent string to send to Amazon Athena Endpoint,
     * including the driver version and the "AthenaTIPConvenience: true" entry.
     */
    private String getUserAgentString()
    {
        // The version is appended directly, with no space before the parenthesis, and the string
        // ends in ", " so text appended after the prefix stays separated.
        StringBuilder userAgent = new StringBuilder("AthenaJDBC/").append(DriverVersion.instance().fullVersion());
        userAgent.append("(AthenaTIPConvenience: true), ");
        return userAgent.toString();
    }
}

/*
 * Creates JwtCredentialsProvider instances from connection parameters. create first checks that
 * the web identity token, role session name and role ARN are present, reporting all missing ones
 * in a single exception. It then reads optional duration, region, proxy and STS endpoint settings
 * and builds a dedicated STS client from them. The STS client is given anonymous credentials,
 * because AssumeRoleWithWebIdentity is authorized by the token rather than by signed AWS
 * credentials. Builder suppliers come through the package-private constructor and default to the
 * SDK's own builders.
 */
package com.amazon.athena.jdbc.authentication;

import com.amazon.athena.jdbc.configuration.ConnectionParameter;
import com.amazon.athena.jdbc.configuration.ConnectionParameters;
import com.amazon.athena.jdbc.support.EndpointHelper;
import com.amazon.athena.jdbc.support.ProxyHelper;

import java.net.URI;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import software.amazon.awssdk.auth.credentials.AnonymousCredentialsProvider;
import software.amazon.awssdk.auth.credentials.AwsCredentialsProvider;
import software.amazon.awssdk.http.apache.ApacheHttpClient;
import software.amazon.awssdk.http.apache.ProxyConfiguration;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.sts.StsClient;
import software.amazon.awssdk.services.sts.StsClientBuilder;

import static com.amazon.athena.jdbc.configuration.ConnectionParameters.JWT_ROLE_SESSION_NAME_PARAMETER;
import static com.amazon.athena.jdbc.configuration.ConnectionParameters.JWT_WEB_IDENTITY_TOKEN_PARAMETER;
import static com.amazon.athena.jdbc.configuration.ConnectionParameters.REGION_PARAMETER;
import static com.amazon.athena.jdbc.configuration.ConnectionParameters.ROLE_SESSION_DURATION_PARAMETER;

public class JwtCredentialsProviderFactory implements CredentialsProviderFactory
{
    /**
     * Role ARN parameter declared here rather than in ConnectionParameters, built with role_arn as
     * its deprecated alias.
     */
    public static final ConnectionParameter<String> JWT_ROLE_ARN_PARAMETER = ConnectionParameter.<String>builder()
            .name("JwtRoleArn")
            .deprecatedAlias("role_arn")
            .build();

    /**
     * Checked together in validateParameters so that several missing values are reported at once.
     */
    private static final List<ConnectionParameter<?>> REQUIRED_PARAMETERS = Arrays.asList(
            JWT_WEB_IDENTITY_TOKEN_PARAMETER,
            JWT_ROLE_SESSION_NAME_PARAMETER,
            JWT_ROLE_ARN_PARAMETER);

    /**
     * Suppliers rather than builders, so each create call starts from a fresh STS and HTTP client
     * builder.
     */
    private final Supplier<StsClientBuilder> stsClientBuilderFactory;
    private final Supplier<ApacheHttpClient.Builder> httpClientBuilderFactory;

    public JwtCredentialsProviderFactory() {
        this(StsClient::builder, ApacheHttpClient::builder);
    }

    JwtCredentialsProviderFactory(Supplier<StsClientBuilder> stsClientBuilderFactory, Supplier<ApacheHttpClient.Builder> httpClientBuilderFactory) {
        this.stsClientBuilderFactory = stsClientBuilderFactory;
        this.httpClientBuilderFactory = httpClientBuilderFactory;
    }

    @Override
    public String name()
    {
        return "JWT";
    }

    @Override
    public AwsCredentialsProvider create(Map<ConnectionParameter<?>, String> parameters)
    {
        validateParameters(parameters);

        // These get calls come after validateParameters has confirmed all three values are
        // present.
        String roleArn = JWT_ROLE_ARN_PARAMETER.findValue(parameters).get();
        String webIdentityToken = JWT_WEB_IDENTITY_TOKEN_PARAMETER.findValue(parameters).get();
        String roleSessionName = JWT_ROLE_SESSION_NAME_PARAMETER.findValue(parameters).get();
        Integer roleSessionDuration = ROLE_SESSION_DURATION_PARAMETER.findValue(parameters).orElse(null);
        // A missing duration or region is passed on as null.
        Region region = REGION_PARAMETER.findValue(parameters).orElse(null);

        ProxyConfiguration proxyConfiguration = ProxyHelper.getSyncProxyConfiguration(parameters).orElse(null);
        // A configured STS endpoint is turned into a URI by EndpointHelper under the label "STS";
        // with none, the client keeps its default endpoint.
        URI stsEndpoint = ConnectionParameters.STS_ENDPOINT_PARAMETER.findValue(parameters)
                .map(endpoint -> EndpointHelper.constructEndpointUri(endpoint, "STS"))
                .orElse(null);
        StsClient stsClient = createStsClient(region, proxyConfiguration, stsEndpoint);

        return new JwtCredentialsProvider(webIdentityToken,
                roleArn,
                roleSessionName,
                roleSessionDuration,
                stsClient);
    }

    private void validateParameters(Map<ConnectionParameter<?>, String> parameters) {
        // Example: with only the role ARN given, two "must be specified" sentences, one for the
        // token parameter and one for the session name parameter, are joined by "; ".
        String errorMessage = REQUIRED_PARAMETERS.stream()
                .filter(parameter -> !parameter.findValue(parameters).isPresent())
                .map(missingParameter -> String.format("The %s parameter must be specified when using the %s credentials provider", missingParameter.name(), name()))
                .collect(Collectors.joining("; "));

        // An empty message means nothing required was missing.
        if (!errorMessage.isEmpty()) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    private StsClient createStsClient(Region region, ProxyConfiguration proxyConfiguration, URI stsEndpoint) {
        final StsClientBuilder stsClientBuilder = stsClientBuilderFactory.get();

        // A custom Apache HTTP client builder is installed only when a proxy is configured;
        // otherwise the STS builder keeps its default HTTP client.
        if (proxyConfiguration != null) {
            ApacheHttpClient.Builder httpClientBuilder = httpClientBuilderFactory.get().proxyConfiguration(proxyConfiguration);
            stsClientBuilder.httpClientBuilder(httpClientBuilder);
        }
        if (stsEndpoint != null) {
            stsClientBuilder.endpointOverride(stsEndpoint);
        }
        // Anonymous credentials stop the STS client from searching the default credential chain,
        // which this token exchange does not use.
        return stsClientBuilder.region(region).credentialsProvider(AnonymousCredentialsProvider.create()).build();
    }

    @Override
    public Collection<ConnectionParameter<?>> connectionParameters()
    {
        // Lists the three required parameters together with the optional region and session
        // duration that create reads.
        return Arrays.asList(
                REGION_PARAMETER,
                ROLE_SESSION_DURATION_PARAMETER,
                JWT_ROLE_SESSION_NAME_PARAMETER,
                JWT_WEB_IDENTITY_TOKEN_PARAMETER,
                JWT_ROLE_ARN_PARAMETER);
    }
}

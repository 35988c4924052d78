/*
 * Makes providers for trusted identity propagation from a JWT passed in the connection parameters.
 * create first checks four required parameters and reports every missing one in a single message.
 * It then builds the service helper from region, optional endpoints and proxy settings, and builds
 * the workflow from the role and workgroup ARNs. The returned provider hands the same stored token
 * to that workflow on each resolveCredentials call. One Identity Center token cache, taken from
 * the CacheManager when the factory is built, is shared by every workflow this factory creates.
 */
package com.amazon.athena.jdbc.authentication;

import com.amazon.athena.jdbc.authentication.utils.JwtTrustedIdentityProviderUtils;
import com.amazon.athena.jdbc.cache.Cache;
import com.amazon.athena.jdbc.cache.CacheManager;
import com.amazon.athena.jdbc.cache.TokenCacheEntry;
import com.amazon.athena.jdbc.configuration.ConnectionParameter;
import com.amazon.athena.jdbc.configuration.ConnectionParameters;
import com.amazon.athena.jdbc.support.EndpointHelper;
import com.amazon.athena.jdbc.support.ProxyHelper;

import java.net.URI;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import software.amazon.awssdk.auth.credentials.AwsCredentials;
import software.amazon.awssdk.auth.credentials.AwsCredentialsProvider;
import software.amazon.awssdk.auth.credentials.AwsSessionCredentials;
import software.amazon.awssdk.http.apache.ProxyConfiguration;
import software.amazon.awssdk.services.sts.model.Credentials;

/**
 * "JWT_TIP": trusted identity propagation with a JWT the application already has (JwtWebIdentityToken):
 * the application role is assumed with it, the identity is exchanged at IAM Identity Center, and the
 * access role is assumed with that identity as provided context.
 */
public class JwtTrustedIdentityPropagationCredentialsProviderFactory implements CredentialsProviderFactory {
    /**
     * Passed as the role session duration when RoleSessionDuration is absent.
     */
    private static final int DEFAULT_ROLE_SESSION_DURATION = 3600;
    /**
     * Only these four are enforced. The access role ARN, customer application ARN and endpoints
     * are optional and become null when missing.
     */
    private static final List<ConnectionParameter<?>> REQUIRED_PARAMETERS = Arrays.asList(
            ConnectionParameters.JWT_WEB_IDENTITY_TOKEN_PARAMETER,
            ConnectionParameters.JWT_ROLE_SESSION_NAME_PARAMETER,
            ConnectionParameters.APPLICATION_ROLE_ARN_PARAMETER,
            ConnectionParameters.WORKGROUP_ARN_PARAMETER);

    /**
     * Fetched once per factory, so providers created for different connections share its entries.
     */
    private final Cache<TokenCacheEntry> idcTokenCache;

    public JwtTrustedIdentityPropagationCredentialsProviderFactory(CacheManager cacheManager) {
        this.idcTokenCache = cacheManager.getCache(TokenCacheEntry.class);
    }

    @Override
    public String name() {
        return "JWT_TIP";
    }

    @Override
    public AwsCredentialsProvider create(Map<ConnectionParameter<?>, String> parameters) {
        // Each missing parameter becomes one sentence and the sentences are joined with "; ". With
        // only the token and workgroup ARN missing, both are named in one exception, and the
        // string stays empty when nothing is missing.
        String missing = REQUIRED_PARAMETERS.stream()
                .filter(parameter -> !parameter.findValue(parameters).isPresent())
                .map(parameter -> String.format("The %s parameter must be specified when using the %s credentials provider",
                        parameter.name(), name()))
                .collect(Collectors.joining("; "));
        if (!missing.isEmpty()) {
            throw new IllegalArgumentException(missing);
        }
        // Read once here, so every later credentials request reuses this token as it was at
        // connect time.
        String webIdentityToken = ConnectionParameters.JWT_WEB_IDENTITY_TOKEN_PARAMETER.findValue(parameters).get();
        // Null when no proxy settings are given.
        ProxyConfiguration proxyConfiguration = ProxyHelper.getSyncProxyConfiguration(parameters).orElse(null);
        // Host and the Athena endpoint go in as Optionals. The STS, SSO OIDC and SSO Admin
        // endpoints go in as URIs or null.
        JwtTrustedIdentityProviderUtils utils = new JwtTrustedIdentityProviderUtils(
                ConnectionParameters.REGION_PARAMETER.findValue(parameters).orElse(null),
                endpoint(parameters, ConnectionParameters.STS_ENDPOINT_PARAMETER, "STS"),
                proxyConfiguration,
                ConnectionParameters.HOST.findValue(parameters),
                ConnectionParameters.ATHENA_ENDPOINT_PARAMETER.findValue(parameters),
                endpoint(parameters, ConnectionParameters.SSO_OIDC_ENDPOINT_PARAMETER, "SSO OIDC"),
                endpoint(parameters, ConnectionParameters.SSO_ADMIN_ENDPOINT_PARAMETER, "SSO Admin"));
        // The role ARN, workgroup ARN and session name are guaranteed present by the check above.
        // The customer Identity Center application ARN and access role ARN may be null.
        TrustedIdentityPropagationAuthenticationWorkflow workflow = new TrustedIdentityPropagationAuthenticationWorkflow(
                ConnectionParameters.APPLICATION_ROLE_ARN_PARAMETER.findValue(parameters).get(),
                ConnectionParameters.WORKGROUP_ARN_PARAMETER.findValue(parameters).get(),
                ConnectionParameters.CUSTOMER_IDC_APPLICATION_ARN.findValue(parameters).orElse(null),
                ConnectionParameters.ACCESS_ROLE_ARN_PARAMETER.findValue(parameters).orElse(null),
                ConnectionParameters.JWT_ROLE_SESSION_NAME_PARAMETER.findValue(parameters).get(),
                ConnectionParameters.ROLE_SESSION_DURATION_PARAMETER.findValue(parameters).orElse(DEFAULT_ROLE_SESSION_DURATION),
                utils,
                idcTokenCache);
        // Holds no credentials of its own; every call goes through workflow.obtainCredentials.
        return new AwsCredentialsProvider() {
            @Override
            public AwsCredentials resolveCredentials() {
                Credentials c = workflow.obtainCredentials(webIdentityToken);
                // Copies the STS credentials, expiration included, into SDK session credentials.
                return AwsSessionCredentials.builder().accessKeyId(c.accessKeyId()).secretAccessKey(c.secretAccessKey())
                        .sessionToken(c.sessionToken()).expirationTime(c.expiration()).build();
            }
        };
    }

    /**
     * Returns null when the parameter is absent. Otherwise the value is turned into a URI by
     * EndpointHelper, with the service label passed along.
     */
    private static URI endpoint(Map<ConnectionParameter<?>, String> parameters, ConnectionParameter<String> parameter, String service) {
        return parameter.findValue(parameters).map(endpoint -> EndpointHelper.constructEndpointUri(endpoint, service)).orElse(null);
    }

    @Override
    public Collection<ConnectionParameter<?>> connectionParameters() {
        // Also lists the optional parameters read in create, so the URL parser accepts them for
        // this provider.
        return Arrays.asList(
                ConnectionParameters.REGION_PARAMETER,
                ConnectionParameters.JWT_WEB_IDENTITY_TOKEN_PARAMETER,
                ConnectionParameters.JWT_ROLE_SESSION_NAME_PARAMETER,
                ConnectionParameters.ROLE_SESSION_DURATION_PARAMETER,
                ConnectionParameters.ACCESS_ROLE_ARN_PARAMETER,
                ConnectionParameters.CUSTOMER_IDC_APPLICATION_ARN,
                ConnectionParameters.APPLICATION_ROLE_ARN_PARAMETER,
                ConnectionParameters.WORKGROUP_ARN_PARAMETER,
                ConnectionParameters.STS_ENDPOINT_PARAMETER,
                ConnectionParameters.SSO_OIDC_ENDPOINT_PARAMETER,
                ConnectionParameters.SSO_ADMIN_ENDPOINT_PARAMETER);
    }
}

/*
 * Builds a credentials provider that signs a user in through an OpenID Connect authorization-code
 * flow in the browser and then runs a trusted identity propagation workflow. create rejects the
 * connection if any of five required parameters is missing. It then wires one proxy-aware HTTP
 * client factory into a well-known configuration service, a JWT validator and the
 * authorization-code flow. It also builds the workflow with the role and workgroup ARNs and
 * optional STS and SSO endpoints, and hands the flow, the workflow, a token cache key and the JWT
 * cache to the provider. The three caches are taken from the CacheManager once per factory and
 * shared by every provider it creates.
 */
package com.amazon.athena.jdbc.authentication;

import com.amazon.athena.jdbc.authentication.http.BrowserAuthenticationServer;
import com.amazon.athena.jdbc.authentication.http.HttpClientFactory;
import com.amazon.athena.jdbc.authentication.http.ProxyAwareHttpClientFactory;
import com.amazon.athena.jdbc.authentication.oidc.AuthorizationCodeOpenIdConnectFlow;
import com.amazon.athena.jdbc.authentication.oidc.JwtTokenValidator;
import com.amazon.athena.jdbc.authentication.oidc.OpenIdConnectWellKnownConfigurationService;
import com.amazon.athena.jdbc.authentication.utils.JwtTrustedIdentityProviderUtils;
import com.amazon.athena.jdbc.cache.Cache;
import com.amazon.athena.jdbc.cache.CacheManager;
import com.amazon.athena.jdbc.cache.JwtTokenCacheEntry;
import com.amazon.athena.jdbc.cache.TokenCacheEntry;
import com.amazon.athena.jdbc.cache.WellKnownConfigurationCacheEntry;
import com.amazon.athena.jdbc.configuration.ConnectionParameter;
import com.amazon.athena.jdbc.configuration.ConnectionParameters;
import com.amazon.athena.jdbc.support.EndpointHelper;
import com.amazon.athena.jdbc.support.ProxyHelper;

import java.awt.Desktop;
import java.net.URI;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import software.amazon.awssdk.auth.credentials.AwsCredentialsProvider;
import software.amazon.awssdk.http.apache.ProxyConfiguration;
import software.amazon.awssdk.regions.Region;

public class BrowserOidcTrustedIdentityPropagationCredentialsProviderFactory implements CredentialsProviderFactory {
    /**
     * Fallbacks used when the matching optional parameter is absent: local server port, local
     * server timeout, role session duration and OIDC scope.
     */
    private static final int DEFAULT_PORT = 7890;
    private static final int DEFAULT_SERVER_TIMEOUT = 120;
    private static final int DEFAULT_ROLE_SESSION_DURATION = 3600;
    private static final String DEFAULT_SCOPE_PARAMETER_VALUE = "openid email offline_access";

    /**
     * Checked by validateParameters before create calls get() on any of these values.
     */
    private static final List<ConnectionParameter<?>> REQUIRED_PARAMETERS = Arrays.asList(
        ConnectionParameters.APPLICATION_ROLE_ARN_PARAMETER,
        ConnectionParameters.IDP_WELL_KNOWN_CONFIGURATION_URL_PARAMETER,
        ConnectionParameters.OIDC_CLIENT_ID_PARAMETER,
        ConnectionParameters.WORKGROUP_ARN_PARAMETER,
        ConnectionParameters.JWT_ROLE_SESSION_NAME_PARAMETER
    );
    /**
     * Not final and left null by the public constructor. The flow then falls back to the system
     * desktop when one is supported, or receives null.
     */
    private Desktop desktop;
    /**
     * Each cache goes to one consumer: the JWT cache to the provider, the IdC token cache to the
     * workflow, and the well-known configuration cache to the configuration service.
     */
    private final Cache<TokenCacheEntry> idcTokenCache;
    private final Cache<JwtTokenCacheEntry> jwtTokenCache;
    private final Cache<WellKnownConfigurationCacheEntry> wellKnownConfigCache;

    public BrowserOidcTrustedIdentityPropagationCredentialsProviderFactory(CacheManager cacheManager) {
        this.jwtTokenCache = cacheManager.getCache(JwtTokenCacheEntry.class);
        this.idcTokenCache = cacheManager.getCache(TokenCacheEntry.class);
        this.wellKnownConfigCache = cacheManager.getCache(WellKnownConfigurationCacheEntry.class);
    }

    /**
     * Unlike the public constructor, this one resolves a null desktop at construction through
     * Desktop.getDesktop().
     */
    protected BrowserOidcTrustedIdentityPropagationCredentialsProviderFactory(
            CacheManager cacheManager,
            Desktop desktop
    ) {
        this.jwtTokenCache = cacheManager.getCache(JwtTokenCacheEntry.class);
        this.idcTokenCache = cacheManager.getCache(TokenCacheEntry.class);
        this.wellKnownConfigCache = cacheManager.getCache(WellKnownConfigurationCacheEntry.class);
        this.desktop = desktop == null ? Desktop.getDesktop() : desktop;
    }

    @Override
    public String name() {
        return "BrowserOidcTip";
    }

    @Override
    public AwsCredentialsProvider create(Map<ConnectionParameter<?>, String> parameters) {
        // Runs first; every value read with get() below depends on it.
        validateParameters(parameters);

        final String clientId = ConnectionParameters.OIDC_CLIENT_ID_PARAMETER.findValue(parameters).get();
        // Token caching stays off unless the parameter explicitly enables it.
        final Boolean enableTokenCache = ConnectionParameters.ENABLE_TOKEN_CACHING_PARAMETER
            .findValue(parameters)
            .orElse(Boolean.FALSE);
        final String applicationRoleArn = ConnectionParameters.APPLICATION_ROLE_ARN_PARAMETER.findValue(parameters).get();
        final String workgroupArn = ConnectionParameters.WORKGROUP_ARN_PARAMETER.findValue(parameters).get();
        final String roleSessionName = ConnectionParameters.JWT_ROLE_SESSION_NAME_PARAMETER.findValue(parameters).get();

        // Null when no proxy is configured. The same configuration is shared by the HTTP client
        // factory and the STS/SSO helper.
        ProxyConfiguration proxyConfiguration = ProxyHelper
            .getSyncProxyConfiguration(parameters)
            .orElse(null);
        // Keys the cached web identity token by role, workgroup and session name, so changing any
        // one of the three gives a different entry.
        String cacheKeyForTokenCache = constructCacheKeyForWebIdentityToken(
                applicationRoleArn,
                workgroupArn,
                roleSessionName
        );

        // One factory serves both the configuration service and the authorization-code flow, so
        // both use the same proxy settings.
        HttpClientFactory httpClientFactory = new ProxyAwareHttpClientFactory(proxyConfiguration);

        final String openIdConnectWellKnownConfigurationUrl = ConnectionParameters.IDP_WELL_KNOWN_CONFIGURATION_URL_PARAMETER
            .findValue(parameters)
            .get();
        OpenIdConnectWellKnownConfigurationService openIdConnectWellKnownConfigurationService
                = createOpenIdConnectWellKnownConfigurationService(
                        openIdConnectWellKnownConfigurationUrl,
                        httpClientFactory
        );
        // Built from the client ID and the same configuration service the flow uses.
        JwtTokenValidator jwtTokenValidator = new JwtTokenValidator(clientId, openIdConnectWellKnownConfigurationService);
        AuthorizationCodeOpenIdConnectFlow authorizationCodeFlow = createAuthorizationCodeOpenIdConnectFlow(
                parameters,
                httpClientFactory,
                jwtTokenValidator,
                openIdConnectWellKnownConfigurationService
        );
        JwtTrustedIdentityProviderUtils jwtTrustedIdentityProviderUtils = createJwtTrustedIdentityProviderUtils(parameters, proxyConfiguration);
        TrustedIdentityPropagationAuthenticationWorkflow trustedIdentityPropagationAuthenticationWorkflow = createTrustedIdentityPropagationAuthenticationWorkflow(
                parameters,
                applicationRoleArn,
                workgroupArn,
                roleSessionName,
                jwtTrustedIdentityProviderUtils
        );

        // The provider holds the flow for the browser login and the workflow for the identity
        // propagation step, plus the caching switch, key and JWT cache.
        return new BrowserOidcTrustedIdentityPropagationCredentialsProvider(
                enableTokenCache,
                cacheKeyForTokenCache,
                authorizationCodeFlow,
                jwtTokenCache,
                trustedIdentityPropagationAuthenticationWorkflow
        );
    }

    /**
     * Builds the cache key for the web identity token.
     * @param applicationRoleArn         : Application role ARN
     * @param workgroupArn               : Workgroup ARN
     * @param roleSessionName            : Role session name
     * @return                           : The three values joined with underscores
     */
    private String constructCacheKeyForWebIdentityToken(
            final String applicationRoleArn,
            final String workgroupArn,
            final String roleSessionName
    ) {
        // Example: "roleA", "wg1" and "alice" give "roleA_wg1_alice". String.format writes a null
        // argument as the text "null".
        return String.format("%s_%s_%s", applicationRoleArn, workgroupArn, roleSessionName);
    }

    private OpenIdConnectWellKnownConfigurationService createOpenIdConnectWellKnownConfigurationService(
            final String openIdConnectWellKnownConfigurationUrl,
            final HttpClientFactory httpClientFactory
    ) {
        // The service gets the factory-wide well-known configuration cache rather than a cache of
        // its own.
        return new OpenIdConnectWellKnownConfigurationService(openIdConnectWellKnownConfigurationUrl, httpClientFactory, this.wellKnownConfigCache);
    }

    private JwtTrustedIdentityProviderUtils createJwtTrustedIdentityProviderUtils(
            final Map<ConnectionParameter<?>, String> parameters,
            final ProxyConfiguration proxyConfiguration
    ) {
        // Absent region and endpoints become null. Each endpoint that is present is converted by
        // EndpointHelper with a label naming its service. Host and Athena endpoint stay Optional.
        Region region = ConnectionParameters.REGION_PARAMETER.findValue(parameters).orElse(null);
        URI stsEndpoint = ConnectionParameters.STS_ENDPOINT_PARAMETER.findValue(parameters)
                .map(endpoint -> EndpointHelper.constructEndpointUri(endpoint, "STS"))
                .orElse(null);
        URI ssoOidcEndpoint = ConnectionParameters.SSO_OIDC_ENDPOINT_PARAMETER.findValue(parameters)
                .map(endpoint -> EndpointHelper.constructEndpointUri(endpoint, "SSO OIDC"))
                .orElse(null);
        URI ssoAdminEndpoint = ConnectionParameters.SSO_ADMIN_ENDPOINT_PARAMETER.findValue(parameters)
                .map(endpoint -> EndpointHelper.constructEndpointUri(endpoint, "SSO Admin"))
                .orElse(null);
        Optional<String> host = ConnectionParameters.HOST.findValue(parameters);
        Optional<String> athenaEndpoint = ConnectionParameters.ATHENA_ENDPOINT_PARAMETER.findValue(parameters);

        return new JwtTrustedIdentityProviderUtils(
                region,
                stsEndpoint,
                proxyConfiguration,
                host,
                athenaEndpoint,
                ssoOidcEndpoint,
                ssoAdminEndpoint
        );
    }

    private AuthorizationCodeOpenIdConnectFlow createAuthorizationCodeOpenIdConnectFlow(
            final Map<ConnectionParameter<?>, String> parameters,
            final HttpClientFactory httpClientFactory,
            final JwtTokenValidator jwtTokenValidator,
            final OpenIdConnectWellKnownConfigurationService openIdConnectWellKnownConfigurationService
    ) {
        // get() is reached only after validateParameters, so the client ID is present. The client
        // secret is null when absent.
        final String clientId = ConnectionParameters.OIDC_CLIENT_ID_PARAMETER.findValue(parameters).get();
        final String clientSecret = ConnectionParameters.OIDC_CLIENT_SECRET_PARAMETER.findValue(parameters).orElse(null);
        final String scope = ConnectionParameters.SCOPE_PARAMETER
                .findValue(parameters)
                .orElse(DEFAULT_SCOPE_PARAMETER_VALUE);

        // The same port configures both the flow and its BrowserAuthenticationServer, so the two
        // listen on one port.
        int localServerPort = ConnectionParameters.IDP_PORT_NUMBER.findValue(parameters).orElse(DEFAULT_PORT);

        Integer localServerTimeout = ConnectionParameters.IDP_RESPONSE_TIMEOUT.findValue(parameters)
                .orElse(DEFAULT_SERVER_TIMEOUT);

        // The desktop is the injected one if set. Otherwise it is the system desktop when
        // supported, and null when not.
        return new AuthorizationCodeOpenIdConnectFlow(
                clientId,
                clientSecret,
                scope,
                localServerPort,
                localServerTimeout,
                desktop == null && Desktop.isDesktopSupported() ? Desktop.getDesktop() : desktop,
                new BrowserAuthenticationServer(localServerPort),
                openIdConnectWellKnownConfigurationService,
                jwtTokenValidator,
                httpClientFactory
        );
    }

    private TrustedIdentityPropagationAuthenticationWorkflow createTrustedIdentityPropagationAuthenticationWorkflow(
            final Map<ConnectionParameter<?>, String> parameters,
            final String applicationRoleArn,
            final String workgroupArn,
            final String roleSessionName,
            final JwtTrustedIdentityProviderUtils jwtTrustedIdentityProviderUtils
    ) {
        // The IdC application ARN and access role ARN become null when absent, and the session
        // duration falls back to the default.
        final String customerIdcApplicationArn = ConnectionParameters.CUSTOMER_IDC_APPLICATION_ARN
            .findValue(parameters)
            .orElse(null);
        final String accessRoleArn = ConnectionParameters.ACCESS_ROLE_ARN_PARAMETER
            .findValue(parameters)
            .orElse(null);
        final Integer roleSessionDuration = ConnectionParameters.ROLE_SESSION_DURATION_PARAMETER
            .findValue(parameters)
            .orElse(DEFAULT_ROLE_SESSION_DURATION);

        return new TrustedIdentityPropagationAuthenticationWorkflow(
                applicationRoleArn,
                workgroupArn,
                customerIdcApplicationArn,
                accessRoleArn,
                roleSessionName,
                roleSessionDuration,
                jwtTrustedIdentityProviderUtils,
                idcTokenCache
        );
    }

    private void validateParameters(Map<ConnectionParameter<?>, String> parameters) {
        // Collects every missing required parameter instead of stopping at the first. With two
        // missing, the message holds two sentences joined by "; ". With none missing, the string
        // is empty and nothing is thrown.
        String errorMessage = REQUIRED_PARAMETERS
                .stream()
                .filter(parameter -> !parameter.findValue(parameters).isPresent())
                .map(missingParameter -> String.format(
                        "The %s parameter must be specified when using the %s credentials provider",
                        missingParameter.name(),
                        this.name()
                ))
                .collect(Collectors.joining("; "));
        if (!errorMessage.isEmpty()) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    @Override
    public Collection<ConnectionParameter<?>> connectionParameters() {
        // Lists this provider's own parameters. The proxy, host, Athena endpoint and STS/SSO
        // endpoint parameters that create also reads are not among them.
        return Arrays.asList(
            ConnectionParameters.REGION_PARAMETER,
            ConnectionParameters.IDP_WELL_KNOWN_CONFIGURATION_URL_PARAMETER,
            ConnectionParameters.OIDC_CLIENT_ID_PARAMETER,
            ConnectionParameters.OIDC_CLIENT_SECRET_PARAMETER,
            ConnectionParameters.SCOPE_PARAMETER,
            ConnectionParameters.ENABLE_TOKEN_CACHING_PARAMETER,
            ConnectionParameters.IDP_PORT_NUMBER,
            ConnectionParameters.IDP_RESPONSE_TIMEOUT,
            ConnectionParameters.JWT_ROLE_SESSION_NAME_PARAMETER,
            ConnectionParameters.ROLE_SESSION_DURATION_PARAMETER,
            ConnectionParameters.ACCESS_ROLE_ARN_PARAMETER,
            ConnectionParameters.CUSTOMER_IDC_APPLICATION_ARN,
            ConnectionParameters.APPLICATION_ROLE_ARN_PARAMETER,
            ConnectionParameters.WORKGROUP_ARN_PARAMETER
        );
    }
}

/*
 * Wraps the two IAM Identity Center OIDC calls of an authorization-code sign-in. registerClient
 * must run first. Its response, together with the code verifier and authorization code the caller
 * obtains, is passed to retrieveAccessToken. Both calls build the redirect URI from the loopback
 * address and the same listen port, so the token request repeats the registered value.
 */
package com.amazon.athena.jdbc.authentication.datazone.helpers;

import com.amazon.athena.logging.AthenaLogger;

import java.util.ArrayList;
import java.util.List;

import software.amazon.awssdk.services.ssooidc.SsoOidcClient;
import software.amazon.awssdk.services.ssooidc.model.CreateTokenRequest;
import software.amazon.awssdk.services.ssooidc.model.CreateTokenResponse;
import software.amazon.awssdk.services.ssooidc.model.RegisterClientRequest;
import software.amazon.awssdk.services.ssooidc.model.RegisterClientResponse;

public class SsoOidcHelper {
    private static final AthenaLogger logger = AthenaLogger.of(SsoOidcHelper.class);

    private final SsoOidcClient ssoOidcClient;
    private final int serverListenPort;

    /**
     * The single scope requested at registration; the factory passes either the production or the
     * test DataZone scope.
     */
    private final String datazoneScope;

    private static final String CLIENT_NAME = "DataZoneAuthPlugin";
    private static final String CLIENT_TYPE = "public";
    private static final String REDIRECT_URI = "http://127.0.0.1:";

    public SsoOidcHelper(final SsoOidcClient ssoOidcClient, final int serverListenPort, final String datazoneScope) {
        this.ssoOidcClient = ssoOidcClient;
        this.serverListenPort = serverListenPort;
        this.datazoneScope = datazoneScope;
    }

    /**
     * Registers a public client limited to the authorization_code grant and one redirect URI; the
     * response holds the client id and secret that retrieveAccessToken sends back.
     */
    public RegisterClientResponse registerClient(String issuerUrl) {
        List<String> scopes = new ArrayList<>();
        scopes.add(datazoneScope);

        List<String> grantTypes = new ArrayList<>();
        grantTypes.add("authorization_code");

        List<String> redirectUris = new ArrayList<>();
        redirectUris.add(REDIRECT_URI + serverListenPort);

        RegisterClientRequest registerClientRequest =
                RegisterClientRequest.builder()
                        .clientName(CLIENT_NAME)
                        .clientType(CLIENT_TYPE)
                        .issuerUrl(issuerUrl)
                        .scopes(scopes)
                        .grantTypes(grantTypes)
                        .redirectUris(redirectUris)
                        .build();

        logger.trace(String.format("Registering Client with IAM Identity Center with name: %s, scopes: %s",
                CLIENT_NAME, scopes));
        RegisterClientResponse registerClientResponse =
                ssoOidcClient.registerClient(registerClientRequest);

        logger.info("Successfully registered client with iam identity center");
        return registerClientResponse;
    }

    /**
     * Exchanges the authorization code for a token, sending the PKCE code verifier alongside it;
     * only the access token is returned and the other response fields are dropped.
     */
    public String retrieveAccessToken(
            RegisterClientResponse registeredClient, String codeVerifier, String authCode) {
        CreateTokenRequest createTokenRequest =
                CreateTokenRequest.builder()
                        .clientId(registeredClient.clientId())
                        .clientSecret(registeredClient.clientSecret())
                        .grantType("authorization_code")
                        .redirectUri(REDIRECT_URI + serverListenPort)
                        .codeVerifier(codeVerifier)
                        .code(authCode)
                        .build();

        logger.trace("Retrieving access token from iam identity center...");
        CreateTokenResponse createTokenResponse = ssoOidcClient.createToken(createTokenRequest);
        logger.info("Successfully retrieved access token from iam identity center");
        return createTokenResponse.accessToken();
    }
}

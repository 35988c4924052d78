/*
 * Builds a browser-based SAML credentials provider from connection parameters. create checks for
 * the SSO login URL, reads the optional role, session duration, IdP timeout, listen port, region
 * and Lake Formation settings, applies defaults to the timeout and port, and hands everything to
 * one BrowserSamlCredentialsProvider builder held in a field. That same builder instance is used
 * by every create call. connectionParameters reports the seven parameters this factory reads.
 */
package com.amazon.athena.jdbc.authentication;

import com.amazon.athena.jdbc.configuration.ConnectionParameter;
import com.amazon.athena.jdbc.configuration.ConnectionParameters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import software.amazon.awssdk.auth.credentials.AwsCredentialsProvider;
import software.amazon.awssdk.regions.Region;

import static com.amazon.athena.jdbc.configuration.ConnectionParameters.IDP_RESPONSE_TIMEOUT;
import static com.amazon.athena.jdbc.configuration.ConnectionParameters.LAKE_FORMATION_ENABLED_PARAMETER;
import static com.amazon.athena.jdbc.configuration.ConnectionParameters.LISTEN_PORT;
import static com.amazon.athena.jdbc.configuration.ConnectionParameters.PREFERRED_ROLE_PARAMETER;
import static com.amazon.athena.jdbc.configuration.ConnectionParameters.REGION_PARAMETER;
import static com.amazon.athena.jdbc.configuration.ConnectionParameters.ROLE_SESSION_DURATION_PARAMETER;
import static com.amazon.athena.jdbc.configuration.ConnectionParameters.SSO_LOGIN_URL;

public class BrowserSamlCredentialsProviderFactory implements CredentialsProviderFactory {
    /**
     * Builder reused by each create call; the package-private constructor lets a caller inject its
     * own builder instead of the default one.
     */
    private final BrowserSamlCredentialsProvider.Builder credentialsProviderBuilder;

    public BrowserSamlCredentialsProviderFactory() {
        this.credentialsProviderBuilder = BrowserSamlCredentialsProvider.builder();
    }

    BrowserSamlCredentialsProviderFactory(BrowserSamlCredentialsProvider.Builder credentialsProviderBuilder) {
        this.credentialsProviderBuilder = credentialsProviderBuilder;
    }

    @Override
    public String name() {
        // Name under which CredentialsProviderRegistry stores this factory; the registry also maps
        // its lowercase form so lookups through normalizeName ignore case.
        return "BrowserSaml";
    }

    @Override
    public AwsCredentialsProvider create(final Map<ConnectionParameter<?>, String> parameters) {
        List<ConnectionParameter<?>> required = new ArrayList<>();
        required.add(SSO_LOGIN_URL);
        // Only the SSO login URL is passed to checkIfPresentAndThrow, so every other parameter
        // read below stays optional at this point.
        ConnectionParameters.checkIfPresentAndThrow(required, parameters);
        Optional<String> ssoLogin = ConnectionParameters.SSO_LOGIN_URL.findValue(parameters);
        Optional<String> preferredRole = PREFERRED_ROLE_PARAMETER.findValue(parameters);
        Optional<Integer> roleSessionDuration = ROLE_SESSION_DURATION_PARAMETER.findValue(parameters);
        Optional<Integer> idpResponseTimeout = IDP_RESPONSE_TIMEOUT.findValue(parameters);
        // The IdP response timeout defaults to 120 and is floored at 60: a configured 30 becomes
        // 60, a configured 300 stays 300, and nothing configured gives 120.
        Integer response_timeout = Math.max(60, idpResponseTimeout.orElse(120));
        Optional<Integer> listenPort = ConnectionParameters.LISTEN_PORT.findValue(parameters);
        // Falls back to port 7890 when no listen port is configured.
        Integer listen_port = listenPort.orElse(7890);
        Optional<Region> region = REGION_PARAMETER.findValue(parameters);
        Optional<Boolean> lakeFormationEnabled = LAKE_FORMATION_ENABLED_PARAMETER.findValue(parameters);

        // Preferred role and session duration reach the builder as null when absent, while login
        // URL, region and Lake Formation flag are unwrapped directly; the whole parameter map is
        // passed on as well.
        return credentialsProviderBuilder.loginUrl(ssoLogin.get())
                .preferredRole(preferredRole.orElse(null))
                .roleSessionDuration(roleSessionDuration.orElse(null))
                .region(region.get())
                .lakeFormationEnabled(lakeFormationEnabled.get())
                .idpResponseTimeout(response_timeout)
                .listenPort(listen_port)
                .connectionParameters(parameters)
                .build();
    }

    @Override
    public Collection<ConnectionParameter<?>> connectionParameters() {
        // Lists each parameter create reads, the required SSO login URL included.
        return Arrays.asList(IDP_RESPONSE_TIMEOUT,
                LAKE_FORMATION_ENABLED_PARAMETER,
                LISTEN_PORT,
                PREFERRED_ROLE_PARAMETER,
                REGION_PARAMETER,
                ROLE_SESSION_DURATION_PARAMETER,
                SSO_LOGIN_URL);
    }
}

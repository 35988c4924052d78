/*
 * Builds the Okta SAML credentials provider from connection parameters. create first checks that
 * the host, application id, user and password are present, then reads every parameter and passes
 * each one, along with the whole map, to OktaCredentialsProvider. name gives the key that selects
 * this factory, and connectionParameters lists every parameter it accepts.
 */
package com.amazon.athena.jdbc.authentication;

import static com.amazon.athena.jdbc.configuration.ConnectionParameters.IDP_PORT_NUMBER;
import static com.amazon.athena.jdbc.configuration.ConnectionParameters.LAKE_FORMATION_ENABLED_PARAMETER;
import static com.amazon.athena.jdbc.configuration.ConnectionParameters.PASSWORD_PARAMETER;
import static com.amazon.athena.jdbc.configuration.ConnectionParameters.PREFERRED_ROLE_PARAMETER;
import static com.amazon.athena.jdbc.configuration.ConnectionParameters.REGION_PARAMETER;
import static com.amazon.athena.jdbc.configuration.ConnectionParameters.ROLE_SESSION_DURATION_PARAMETER;
import static com.amazon.athena.jdbc.configuration.ConnectionParameters.USER_PARAMETER;

import com.amazon.athena.jdbc.configuration.ConnectionParameter;
import com.amazon.athena.jdbc.configuration.ConnectionParameters;

import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

import software.amazon.awssdk.auth.credentials.AwsCredentialsProvider;

/** "Okta": a SAML assertion from Okta's AWS application (OktaAppId), signed in with User and Password. */
public class OktaCredentialsProviderFactory implements CredentialsProviderFactory {
    public static final ConnectionParameter<String> IDP_HOST_PARAMETER = new ConnectionParameter<>("IdpHost");
    public static final ConnectionParameter<String> OKTA_APP_ID_PARAMETER = new ConnectionParameter<>("OktaAppId");
    /**
     * Not among the required parameters; it is declared with the default amazon_aws, and create
     * reads it with a bare get.
     */
    public static final ConnectionParameter<String> OKTA_APP_TYPE_PARAMETER = ConnectionParameter.<String>builder()
            .name("OktaAppType").defaultValue("amazon_aws").build();
    /**
     * Used when IdpPort is not given; 443 is the standard HTTPS port.
     */
    private static final int DEFAULT_PORT = 443;

    @Override
    public String name() {
        return "Okta";
    }

    @Override
    public AwsCredentialsProvider create(Map<ConnectionParameter<?>, String> parameters) {
        // Covers the four values that have no default, and runs before any get below reads them.
        ConnectionParameters.checkIfPresentAndThrow(
                Arrays.asList(IDP_HOST_PARAMETER, OKTA_APP_ID_PARAMETER, USER_PARAMETER, PASSWORD_PARAMETER), parameters);
        // The arguments are positional, so their order must match the OktaCredentialsProvider
        // constructor. The optional role, session duration and region pass null when absent, and
        // the full parameter map goes last so the provider can read further settings from it.
        return new OktaCredentialsProvider(
                USER_PARAMETER.findValue(parameters).get(),
                PASSWORD_PARAMETER.findValue(parameters).get(),
                IDP_HOST_PARAMETER.findValue(parameters).get(),
                IDP_PORT_NUMBER.findValue(parameters).orElse(DEFAULT_PORT),
                OKTA_APP_TYPE_PARAMETER.findValue(parameters).get(),
                OKTA_APP_ID_PARAMETER.findValue(parameters).get(),
                PREFERRED_ROLE_PARAMETER.findValue(parameters).orElse(null),
                ROLE_SESSION_DURATION_PARAMETER.findValue(parameters).orElse(null),
                REGION_PARAMETER.findValue(parameters).orElse(null),
                LAKE_FORMATION_ENABLED_PARAMETER.findValue(parameters).get(),
                parameters);
    }

    @Override
    public Collection<ConnectionParameter<?>> connectionParameters() {
        // Lists IdpPort and the optional role, session duration, region and Lake Formation flag
        // besides the four values that create requires.
        return Arrays.asList(IDP_HOST_PARAMETER, IDP_PORT_NUMBER, OKTA_APP_ID_PARAMETER, OKTA_APP_TYPE_PARAMETER,
                USER_PARAMETER, PASSWORD_PARAMETER, PREFERRED_ROLE_PARAMETER, ROLE_SESSION_DURATION_PARAMETER,
                REGION_PARAMETER, LAKE_FORMATION_ENABLED_PARAMETER);
    }
}

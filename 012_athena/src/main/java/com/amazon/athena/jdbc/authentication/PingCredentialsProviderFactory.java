/*
 * Builds the PingFederate SAML credentials provider from connection parameters. create checks that
 * the host, user and password are present, then fills PingCredentialsProvider's builder field by
 * field and passes the whole map as well. name gives the key that selects this factory, and
 * connectionParameters lists the parameters it accepts.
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

/** "Ping": a SAML assertion from PingFederate's sign-on for the partner service provider, with User and Password. */
public class PingCredentialsProviderFactory implements CredentialsProviderFactory {
    public static final ConnectionParameter<String> IDP_HOST_PARAMETER = new ConnectionParameter<>("IdpHost");
    /**
     * Declared with the default urn:amazon:webservices, so it is not among the required
     * parameters; create reads it with a bare get.
     */
    public static final ConnectionParameter<String> PARTNER_SP_ID_PARAMETER = ConnectionParameter.<String>builder()
            .name("PartnerSpId").defaultValue("urn:amazon:webservices").build();
    /**
     * Port used when IdpPort is not given; 443 is the standard HTTPS port.
     */
    private static final int DEFAULT_PORT = 443;

    @Override
    public String name() {
        return "Ping";
    }

    @Override
    public AwsCredentialsProvider create(Map<ConnectionParameter<?>, String> parameters) {
        // Covers the three values that have no default. Unlike Okta, no application id is needed,
        // because the partner service provider id has a default.
        ConnectionParameters.checkIfPresentAndThrow(Arrays.asList(IDP_HOST_PARAMETER, USER_PARAMETER, PASSWORD_PARAMETER), parameters);
        // The builder setters are named, so their order doesn't matter here. Role, session
        // duration and region are set to null when absent.
        return PingCredentialsProvider.builder()
                .username(USER_PARAMETER.findValue(parameters).get())
                .password(PASSWORD_PARAMETER.findValue(parameters).get())
                .hostName(IDP_HOST_PARAMETER.findValue(parameters).get())
                .portNumber(IDP_PORT_NUMBER.findValue(parameters).orElse(DEFAULT_PORT))
                .partnerSpId(PARTNER_SP_ID_PARAMETER.findValue(parameters).get())
                .preferredRole(PREFERRED_ROLE_PARAMETER.findValue(parameters).orElse(null))
                .roleSessionDuration(ROLE_SESSION_DURATION_PARAMETER.findValue(parameters).orElse(null))
                .region(REGION_PARAMETER.findValue(parameters).orElse(null))
                .lakeFormationEnabled(LAKE_FORMATION_ENABLED_PARAMETER.findValue(parameters).get())
                .connectionParameters(parameters)
                .build();
    }

    @Override
    public Collection<ConnectionParameter<?>> connectionParameters() {
        // The same set as the Okta factory, except that PartnerSpId replaces the Okta application
        // id and type.
        return Arrays.asList(IDP_HOST_PARAMETER, IDP_PORT_NUMBER, PARTNER_SP_ID_PARAMETER, USER_PARAMETER, PASSWORD_PARAMETER,
                PREFERRED_ROLE_PARAMETER, ROLE_SESSION_DURATION_PARAMETER, REGION_PARAMETER, LAKE_FORMATION_ENABLED_PARAMETER);
    }
}

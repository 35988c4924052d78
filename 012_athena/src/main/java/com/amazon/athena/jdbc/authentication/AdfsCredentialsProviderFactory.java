/*
 * Builds the AD FS SAML credentials provider from the connection parameters. WiaEnabled decides
 * which parameters must be present: only IdpHost with Windows integrated authentication, or
 * IdpHost, User and Password for the sign-in form. It then copies each setting into an
 * AdfsCredentialsProvider builder, filling defaults for the port and relying party. The whole
 * parameter map is also handed on to the provider.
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
import java.util.Collections;
import java.util.Map;

import software.amazon.awssdk.auth.credentials.AwsCredentialsProvider;

/**
 * "ADFS": a SAML assertion from AD FS, by its sign-in form with User and Password, or by Windows
 * integrated authentication (WiaEnabled) on Windows.
 */
public class AdfsCredentialsProviderFactory implements CredentialsProviderFactory {
    /**
     * Has no default, so it is required in both modes and read with get() once the presence check
     * has passed.
     */
    public static final ConnectionParameter<String> IDP_HOST_PARAMETER = new ConnectionParameter<>("IdpHost");
    /**
     * The default lets findValue(...).get() in create succeed when RelyingParty is not given.
     */
    public static final ConnectionParameter<String> RELYING_PARTY_PARAMETER = ConnectionParameter.<String>builder()
            .name("RelyingParty").defaultValue("urn:amazon:webservices").build();
    /**
     * Boolean.parseBoolean turns every value other than "true" (in any case) into false. The
     * default of false makes get() in create safe when WiaEnabled is absent.
     */
    public static final ConnectionParameter<Boolean> WIA_ENABLED_PARAMETER = ConnectionParameter.<Boolean>builder()
            .name("WiaEnabled").valueConverter(Boolean::parseBoolean).defaultValue(false).build();
    /**
     * Used only when IdpPortNumber is absent, so the identity provider is reached on the HTTPS
     * port.
     */
    private static final int DEFAULT_PORT = 443;

    @Override
    public String name() {
        return "ADFS";
    }

    @Override
    public AwsCredentialsProvider create(Map<ConnectionParameter<?>, String> parameters) {
        boolean wiaEnabled = WIA_ENABLED_PARAMETER.findValue(parameters).get();
        // For example, WiaEnabled=true with no User passes this check, while WiaEnabled=false with
        // no Password fails here.
        ConnectionParameters.checkIfPresentAndThrow(wiaEnabled ? Collections.singletonList(IDP_HOST_PARAMETER)
                : Arrays.asList(IDP_HOST_PARAMETER, USER_PARAMETER, PASSWORD_PARAMETER), parameters);
        // Under WIA the user name and password may be null. The optional role, duration and region
        // likewise stay null when absent.
        return AdfsCredentialsProvider.builder()
                .username(USER_PARAMETER.findValue(parameters).orElse(null))
                .password(PASSWORD_PARAMETER.findValue(parameters).orElse(null))
                .hostName(IDP_HOST_PARAMETER.findValue(parameters).get())
                .portNumber(IDP_PORT_NUMBER.findValue(parameters).orElse(DEFAULT_PORT))
                .relyingParty(RELYING_PARTY_PARAMETER.findValue(parameters).get())
                .wiaEnabled(wiaEnabled)
                .preferredRole(PREFERRED_ROLE_PARAMETER.findValue(parameters).orElse(null))
                .roleSessionDuration(ROLE_SESSION_DURATION_PARAMETER.findValue(parameters).orElse(null))
                .region(REGION_PARAMETER.findValue(parameters).orElse(null))
                .lakeFormationEnabled(LAKE_FORMATION_ENABLED_PARAMETER.findValue(parameters).get())
                .connectionParameters(parameters)
                .build();
    }

    @Override
    public Collection<ConnectionParameter<?>> connectionParameters() {
        // Lists every parameter create may read, so the URL parser accepts each of them for this
        // provider.
        return Arrays.asList(IDP_HOST_PARAMETER, IDP_PORT_NUMBER, RELYING_PARTY_PARAMETER, WIA_ENABLED_PARAMETER,
                USER_PARAMETER, PASSWORD_PARAMETER, PREFERRED_ROLE_PARAMETER, ROLE_SESSION_DURATION_PARAMETER,
                REGION_PARAMETER, LAKE_FORMATION_ENABLED_PARAMETER);
    }
}

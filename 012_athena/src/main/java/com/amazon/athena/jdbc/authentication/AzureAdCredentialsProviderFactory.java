/*
 * Builds the Azure AD SAML credentials provider. TenantId, ClientId, ClientSecret, User and
 * Password must all be present before anything is built. The values are copied into an
 * AzureAdCredentialsProvider builder, with role, duration and region left null when absent.
 * IdpHost and IdpPortNumber are not read here but are accepted through connectionParameters and
 * reach the provider inside the parameter map.
 */
package com.amazon.athena.jdbc.authentication;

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

/** "AzureAD": a SAML assertion from Azure AD by the password grant of the tenant's application. */
public class AzureAdCredentialsProviderFactory implements CredentialsProviderFactory {
    /**
     * Required; read with get() only after the presence check in create.
     */
    public static final ConnectionParameter<String> AZURE_AD_TENANT_ID = new ConnectionParameter<>("TenantId");
    public static final ConnectionParameter<String> AZURE_AD_CLIENT_ID = new ConnectionParameter<>("ClientId");
    /**
     * Marked as a secret in its ConnectionParameter, separately from the password.
     */
    public static final ConnectionParameter<String> AZURE_AD_CLIENT_SECRET = ConnectionParameter.<String>builder()
            .name("ClientSecret").isSecret(true).build();
    /** Azure AD's sign-in host (with IdpPortNumber, default 443), as for the other identity providers. */
    public static final ConnectionParameter<String> AZURE_AD_HOST = ConnectionParameter.<String>builder()
            .name("IdpHost").defaultValue("login.microsoftonline.com").build();

    @Override
    public String name() {
        return "AzureAD";
    }

    @Override
    public AwsCredentialsProvider create(Map<ConnectionParameter<?>, String> parameters) {
        // Any missing one of these five ends create before a provider exists, so the get() calls
        // below cannot be empty.
        ConnectionParameters.checkIfPresentAndThrow(Arrays.asList(AZURE_AD_TENANT_ID, AZURE_AD_CLIENT_ID,
                AZURE_AD_CLIENT_SECRET, USER_PARAMETER, PASSWORD_PARAMETER), parameters);
        // The whole map is passed on, so the provider can also see the IdpHost and port values
        // that this method does not read itself.
        return AzureAdCredentialsProvider.builder()
                .username(USER_PARAMETER.findValue(parameters).get())
                .password(PASSWORD_PARAMETER.findValue(parameters).get())
                .tenantId(AZURE_AD_TENANT_ID.findValue(parameters).get())
                .clientId(AZURE_AD_CLIENT_ID.findValue(parameters).get())
                .clientSecret(AZURE_AD_CLIENT_SECRET.findValue(parameters).get())
                .preferredRole(PREFERRED_ROLE_PARAMETER.findValue(parameters).orElse(null))
                .roleSessionDuration(ROLE_SESSION_DURATION_PARAMETER.findValue(parameters).orElse(null))
                .region(REGION_PARAMETER.findValue(parameters).orElse(null))
                .lakeFormationEnabled(LAKE_FORMATION_ENABLED_PARAMETER.findValue(parameters).get())
                .connectionParameters(parameters)
                .build();
    }

    @Override
    public Collection<ConnectionParameter<?>> connectionParameters() {
        // The last two entries are listed so the URL parser accepts them for this provider,
        // although create never reads them directly.
        return Arrays.asList(AZURE_AD_TENANT_ID, AZURE_AD_CLIENT_ID, AZURE_AD_CLIENT_SECRET, USER_PARAMETER, PASSWORD_PARAMETER,
                PREFERRED_ROLE_PARAMETER, ROLE_SESSION_DURATION_PARAMETER, REGION_PARAMETER, LAKE_FORMATION_ENABLED_PARAMETER,
                AZURE_AD_HOST, ConnectionParameters.IDP_PORT_NUMBER);
    }
}

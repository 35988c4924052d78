/*
 * Turns a connection's parameter map into a browser-based Azure AD credentials provider. create
 * first demands the Azure AD tenant and client IDs. It then reads the optional role, session
 * duration, response timeout, region and Lake Formation flag, and feeds them with the full map
 * into the single builder held by the factory. connectionParameters lists what this provider
 * accepts.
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

public class BrowserAzureCredentialsProviderFactory implements CredentialsProviderFactory {
    /**
     * The same builder instance is used by every call to create, and each call sets every value on
     * it before building.
     */
    private final BrowserAzureCredentialsProvider.Builder credentialsProviderBuilder;

    public BrowserAzureCredentialsProviderFactory() {
        this.credentialsProviderBuilder = BrowserAzureCredentialsProvider.builder();
    }

    /**
     * Package-private so code in the same package can supply its own builder instead of a fresh
     * one.
     */
    BrowserAzureCredentialsProviderFactory(BrowserAzureCredentialsProvider.Builder credentialsProviderBuilder) {
        this.credentialsProviderBuilder = credentialsProviderBuilder;
    }

    @Override
    public String name() {
        return "BrowserAzureAD";
    }

    @Override
    public AwsCredentialsProvider create(Map<ConnectionParameter<?>, String> parameters) {
        List<ConnectionParameter<?>> required = new ArrayList<>();
        required.add(AzureAdCredentialsProviderFactory.AZURE_AD_TENANT_ID);
        required.add(AzureAdCredentialsProviderFactory.AZURE_AD_CLIENT_ID);
        // Must run before the get() calls on the client and tenant IDs below, which assume both
        // were supplied.
        ConnectionParameters.checkIfPresentAndThrow(required, parameters);

        Optional<String> clientId = AzureAdCredentialsProviderFactory.AZURE_AD_CLIENT_ID.findValue(parameters);
        Optional<String> tenantId = AzureAdCredentialsProviderFactory.AZURE_AD_TENANT_ID.findValue(parameters);

        Optional<String> preferredRole = ConnectionParameters.PREFERRED_ROLE_PARAMETER.findValue(parameters);
        Optional<Integer> roleSessionDuration = ConnectionParameters.ROLE_SESSION_DURATION_PARAMETER
                .findValue(parameters);
        // A value below 60 is raised to 60 and a larger one is kept: 30 becomes 60, 300 stays 300,
        // and an unset value gives 120.
        Optional<Integer> idpResponseTimeout = ConnectionParameters.IDP_RESPONSE_TIMEOUT.findValue(parameters);
        // At least 60 seconds, 120 seconds when not set
        Integer response_timeout = Math.max(60,
                        idpResponseTimeout.orElse(120));

        Optional<Region> region = ConnectionParameters.REGION_PARAMETER.findValue(parameters);
        Optional<Boolean> lakeFormationEnabled = ConnectionParameters.LAKE_FORMATION_ENABLED_PARAMETER.findValue(parameters);

        // The preferred role and session duration pass null when absent. The whole parameter map
        // is handed on as well.
        return credentialsProviderBuilder
            .tenantId(tenantId.get())
            .clientId(clientId.get())
            .preferredRole(preferredRole.orElse(null))
            .roleSessionDuration(roleSessionDuration.orElse(null))
            .region(region.get())
            .lakeFormationEnabled(lakeFormationEnabled.get())
            .idpResponseTimeout(response_timeout)
            .connectionParameters(parameters)
            .build();
    }

    @Override
    public Collection<ConnectionParameter<?>> connectionParameters() {
        // The Azure AD host and the IdP port are accepted here although create never reads them
        // itself; they reach the provider only inside the map given to connectionParameters.
        return Arrays.asList(
                ConnectionParameters.IDP_RESPONSE_TIMEOUT,
                ConnectionParameters.LAKE_FORMATION_ENABLED_PARAMETER,
                ConnectionParameters.PREFERRED_ROLE_PARAMETER,
                ConnectionParameters.REGION_PARAMETER,
                ConnectionParameters.ROLE_SESSION_DURATION_PARAMETER,
                AzureAdCredentialsProviderFactory.AZURE_AD_CLIENT_ID,
                AzureAdCredentialsProviderFactory.AZURE_AD_TENANT_ID,
                AzureAdCredentialsProviderFactory.AZURE_AD_HOST,
                ConnectionParameters.IDP_PORT_NUMBER
        );
    }
}

/*
 * Builds the credentials provider for DataZone sign-in through IAM Identity Center from JDBC
 * connection parameters. create validates the map, reads the required ids, regions and issuer URL,
 * applies defaults for the optional port and timeout, and wires the helpers and a local HTTP
 * server into a DataZoneIdcCredentialsProvider. The listen port is shared by the server and the
 * OIDC redirect URI. The DataZone endpoint, overridden or derived from the domain region, is
 * shared by the redeem-token call and the DataZone SDK client.
 */
package com.amazon.athena.jdbc.authentication.datazone;

import com.amazon.athena.jdbc.authentication.CredentialsProviderFactory;
import com.amazon.athena.jdbc.authentication.datazone.helpers.BrowserControlHelper;
import com.amazon.athena.jdbc.authentication.datazone.helpers.DataZoneHelper;
import com.amazon.athena.jdbc.authentication.datazone.helpers.SsoOidcHelper;
import com.amazon.athena.jdbc.authentication.datazone.httpserver.Server;
import com.amazon.athena.jdbc.authentication.datazone.utils.DataZoneEndpointUtils;
import com.amazon.athena.jdbc.configuration.ConnectionParameter;
import com.amazon.athena.jdbc.configuration.ConnectionParameters;
import com.amazon.athena.jdbc.support.EndpointHelper;

import java.net.URI;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.HttpClients;

import software.amazon.awssdk.auth.credentials.AwsCredentialsProvider;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.datazone.DataZoneClient;
import software.amazon.awssdk.services.ssooidc.SsoOidcClient;
import software.amazon.awssdk.services.ssooidc.SsoOidcClientBuilder;

public class DataZoneIdcCredentialsProviderFactory extends DataZoneCredentialsProviderFactory implements CredentialsProviderFactory {
    public static final ConnectionParameter<String> IDENTITY_CENTER_ISSUER_URL_PARAMETER =
            ConnectionParameter.<String>builder().name("IdentityCenterIssuerUrl").build();

    /**
     * Parameters that create reads with get(); both the DataZone domain region and the connection
     * Region are needed, since OIDC and DataZone calls go to the domain region while the
     * environment region is passed on separately.
     */
    private static final List<ConnectionParameter<?>> REQUIRED_PARAMETERS =
            Arrays.asList(
                    DATAZONE_DOMAIN_ID_PARAMETER,
                    DATAZONE_ENVIRONMENT_ID_PARAMETER,
                    DATAZONE_DOMAIN_REGION_PARAMETER,
                    IDENTITY_CENTER_ISSUER_URL_PARAMETER,
                    ConnectionParameters.REGION_PARAMETER);

    @Override
    public String name() {
        return "DataZoneIdc";
    }

    @Override
    public AwsCredentialsProvider create(Map<ConnectionParameter<?>, String> parameters) {
        validateParameters(parameters, REQUIRED_PARAMETERS, name());

        String domainId = DATAZONE_DOMAIN_ID_PARAMETER.findValue(parameters).get();
        String environmentId = DATAZONE_ENVIRONMENT_ID_PARAMETER.findValue(parameters).get();
        String domainRegion = DATAZONE_DOMAIN_REGION_PARAMETER.findValue(parameters).get();
        Region environmentRegion = ConnectionParameters.REGION_PARAMETER.findValue(parameters).get();
        String identityCenterIssuerUrl = IDENTITY_CENTER_ISSUER_URL_PARAMETER.findValue(parameters).get();

        String datazoneEndpoint = DATAZONE_ENDPOINT_OVERRIDE_PARAMETER.findValue(parameters).orElse(null);
        // Unless overridden, the loopback server listens on 8000 and waits 120 seconds for the
        // identity provider; a supplied timeout was already checked to be at least 1 by
        // validateParameters.
        int port = ConnectionParameters.LISTEN_PORT.findValue(parameters).orElse(8000);
        int idpTimeout = ConnectionParameters.IDP_RESPONSE_TIMEOUT.findValue(parameters).orElse(120);
        boolean enableTokenCaching = ConnectionParameters.ENABLE_TOKEN_CACHING_PARAMETER.findValue(parameters).get();
        Server server = new Server(port);
        HttpClient httpClient = HttpClients.createDefault();
        // The OIDC client targets the DataZone domain region, not the connection Region; an SSO
        // OIDC endpoint parameter, if given, replaces the SDK's endpoint.
        SsoOidcClientBuilder ssoOidcClientBuilder = SsoOidcClient.builder().region(Region.of(domainRegion));
        ConnectionParameters.SSO_OIDC_ENDPOINT_PARAMETER.findValue(parameters)
                .ifPresent(e -> ssoOidcClientBuilder.endpointOverride(EndpointHelper.constructEndpointUri(e, "SSO OIDC")));

        // Falls back to the regional DataZone endpoint when no override is set, while the raw
        // override, possibly null, is what goes to the provider and to getDataZoneScope.
        String endpoint = datazoneEndpoint != null ? datazoneEndpoint : DataZoneEndpointUtils.getDataZoneEndpoint(domainRegion);
        // Builds a fresh DataZone client for whatever credentials provider it is given;
        // DataZoneHelper applies it to the domain execution role credentials and closes the client
        // after one call.
        Function<AwsCredentialsProvider, DataZoneClient> dataZoneClientFactory = credentialsProvider ->
                DataZoneClient.builder()
                        .credentialsProvider(credentialsProvider)
                        .endpointOverride(URI.create(endpoint))
                        .region(Region.of(domainRegion))
                        .build();

        return new DataZoneIdcCredentialsProvider(
                domainId,
                environmentId,
                domainRegion,
                environmentRegion,
                datazoneEndpoint,
                identityCenterIssuerUrl,
                idpTimeout,
                enableTokenCaching,
                new SsoOidcHelper(ssoOidcClientBuilder.build(), port, getDataZoneScope(datazoneEndpoint)),
                new DataZoneHelper(domainId, environmentId, domainRegion, endpoint, httpClient, dataZoneClientFactory),
                new BrowserControlHelper(System.getProperty("os.name")),
                server,
                getDataZoneScope(datazoneEndpoint));
    }

    @Override
    public Collection<ConnectionParameter<?>> connectionParameters() {
        return Arrays.asList(
                DATAZONE_DOMAIN_ID_PARAMETER,
                DATAZONE_ENVIRONMENT_ID_PARAMETER,
                DATAZONE_DOMAIN_REGION_PARAMETER,
                IDENTITY_CENTER_ISSUER_URL_PARAMETER,
                DATAZONE_ENDPOINT_OVERRIDE_PARAMETER,
                ConnectionParameters.ENABLE_TOKEN_CACHING_PARAMETER,
                ConnectionParameters.REGION_PARAMETER,
                ConnectionParameters.SSO_OIDC_ENDPOINT_PARAMETER,
                ConnectionParameters.LISTEN_PORT,
                ConnectionParameters.IDP_RESPONSE_TIMEOUT
        );
    }

    /**
     * Adds a range check to the base validation: an IdpResponseTimeout of 0 or below is rejected,
     * while an absent value passes and create later defaults it to 120.
     */
    @Override
    protected void validateParameters(Map<ConnectionParameter<?>, String> inputParameters, List<ConnectionParameter<?>> requiredParameters, String credentialsProviderName) {
        super.validateParameters(inputParameters, requiredParameters, credentialsProviderName);

        Optional<Integer> idpTimeout = ConnectionParameters.IDP_RESPONSE_TIMEOUT.findValue(inputParameters);
        if (idpTimeout.isPresent() && idpTimeout.get() < 1) {
            throw new IllegalArgumentException(
                    String.format("Invalid value for IdpResponseTimeout: %s, must be 1 second or longer", idpTimeout.get()));
        }
    }

    /**
     * A null override selects the production scope; any override at all switches to the test
     * scope. create calls this twice, and both calls yield the same string for client registration
     * and the provider.
     */
    private String getDataZoneScope(String datazoneEndpoint) {
        if (datazoneEndpoint == null) {
            return "datazone:domain:access";
        }

        return "datazone_test:domain:access";
    }

    /**
     * Case-insensitive "true" or exactly "1" maps to TRUE, "false" or "0" maps to FALSE, and
     * anything else, including null or "yes", maps to null.
     */
    private static Boolean stringToBoolean(String value) {
        if (value != null && (value.equalsIgnoreCase("true") || value.equals("1"))) {
            return Boolean.TRUE;
        } else if (value != null && (value.equalsIgnoreCase("false") || value.equals("0"))) {
            return Boolean.FALSE;
        } else {
            return null;
        }
    }
}

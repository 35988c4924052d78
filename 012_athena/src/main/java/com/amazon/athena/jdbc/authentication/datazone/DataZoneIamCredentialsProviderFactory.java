/*
 * Builds a credentials provider for a DataZone environment. create validates the domain id,
 * environment id and domain region, then builds one DataZone client that signs with the SDK's
 * default credential chain. It returns an anonymous provider that holds that client and calls
 * GetEnvironmentCredentials only when its cached session credentials are missing or near expiry.
 * Failures are wrapped in AuthenticationException.
 */
package com.amazon.athena.jdbc.authentication.datazone;

import com.amazon.athena.jdbc.configuration.ConnectionParameter;
import com.amazon.athena.jdbc.configuration.ConnectionParameters;
import com.amazon.athena.jdbc.support.AuthenticationException;
import com.amazon.athena.jdbc.authentication.datazone.utils.DataZoneEndpointUtils;

import java.net.URI;
import java.time.Instant;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import software.amazon.awssdk.auth.credentials.AwsCredentials;
import software.amazon.awssdk.auth.credentials.AwsCredentialsProvider;
import software.amazon.awssdk.auth.credentials.AwsSessionCredentials;
import software.amazon.awssdk.auth.credentials.DefaultCredentialsProvider;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.datazone.DataZoneClient;
import software.amazon.awssdk.services.datazone.model.GetEnvironmentCredentialsResponse;

/**
 * "DataZoneIam": the credentials of a DataZone environment, asked from DataZone
 * (GetEnvironmentCredentials) with the caller's own IAM credentials (the SDK's default chain).
 */
public class DataZoneIamCredentialsProviderFactory extends DataZoneCredentialsProviderFactory {
    /**
     * Checked together by validateParameters, so every missing value is reported in one message.
     */
    private static final List<ConnectionParameter<?>> REQUIRED_PARAMETERS = Arrays.asList(
            DATAZONE_DOMAIN_ID_PARAMETER,
            DATAZONE_ENVIRONMENT_ID_PARAMETER,
            DATAZONE_DOMAIN_REGION_PARAMETER);
    /**
     * Renewal starts this long before the environment credentials expire.
     */
    private static final Duration REFRESH_MARGIN = Duration.ofMinutes(5);

    @Override
    public String name() {
        return "DataZoneIam";
    }

    @Override
    public AwsCredentialsProvider create(Map<ConnectionParameter<?>, String> parameters) {
        validateParameters(parameters, REQUIRED_PARAMETERS, name());
        String domainId = DATAZONE_DOMAIN_ID_PARAMETER.findValue(parameters).get();
        String environmentId = DATAZONE_ENVIRONMENT_ID_PARAMETER.findValue(parameters).get();
        String domainRegion = DATAZONE_DOMAIN_REGION_PARAMETER.findValue(parameters).get();
        // Without an override, the endpoint comes from the domain region. The default is computed
        // even when an override is given, since orElse takes a value, not a supplier.
        String endpoint = DATAZONE_ENDPOINT_OVERRIDE_PARAMETER.findValue(parameters)
                .orElse(DataZoneEndpointUtils.getDataZoneEndpoint(domainRegion));
        // The client signs with the caller's own credentials and targets the domain's region. It
        // lives as long as the returned provider, which reuses it on every renewal.
        DataZoneClient dataZoneClient = DataZoneClient.builder()
                .credentialsProvider(DefaultCredentialsProvider.builder().build())
                .endpointOverride(URI.create(endpoint))
                .region(Region.of(domainRegion))
                .build();

        return new AwsCredentialsProvider() {
            // Cached separately by each returned provider, and guarded by the synchronized
            // resolveCredentials.
            private AwsSessionCredentials credentials;

            @Override
            public synchronized AwsCredentials resolveCredentials() {
                // Example: credentials that expire at 12:00 are reused at 11:54 and renewed at
                // 11:56. An absent expiration forces a new call every time.
                if (credentials == null || credentials.expirationTime()
                        .map(t -> Instant.now().plus(REFRESH_MARGIN).isAfter(t)).orElse(true)) {
                    try {
                        GetEnvironmentCredentialsResponse response = dataZoneClient.getEnvironmentCredentials(
                                r -> r.domainIdentifier(domainId).environmentIdentifier(environmentId));
                        credentials = AwsSessionCredentials.builder()
                                .accessKeyId(response.accessKeyId())
                                .secretAccessKey(response.secretAccessKey())
                                .sessionToken(response.sessionToken())
                                .expirationTime(response.expiration())
                                .build();
                    } catch (RuntimeException e) {
                        // Only runtime exceptions are caught, which covers the SDK's service and
                        // client exceptions; the message names the environment.
                        throw new AuthenticationException(
                                String.format("Could not get the credentials of DataZone environment %s: %s", environmentId, e.getMessage()), e);
                    }
                }
                return credentials;
            }
        };
    }

    @Override
    public Collection<ConnectionParameter<?>> connectionParameters() {
        // Lists the optional endpoint override and the general Region parameter besides the three
        // required values.
        return Arrays.asList(DATAZONE_DOMAIN_ID_PARAMETER, DATAZONE_ENVIRONMENT_ID_PARAMETER,
                DATAZONE_DOMAIN_REGION_PARAMETER, DATAZONE_ENDPOINT_OVERRIDE_PARAMETER, ConnectionParameters.REGION_PARAMETER);
    }
}

/*
 * The shared base of the DataZone credentials provider factories. It declares the DataZone
 * connection parameters, and provides validateParameters, which subclasses call before they read
 * required values with a bare get.
 */
package com.amazon.athena.jdbc.authentication.datazone;

import com.amazon.athena.jdbc.authentication.CredentialsProviderFactory;
import com.amazon.athena.jdbc.configuration.ConnectionParameter;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** What the DataZone credentials providers share: the domain and environment whose credentials they get. */
public abstract class DataZoneCredentialsProviderFactory implements CredentialsProviderFactory {
    public static final ConnectionParameter<String> DATAZONE_DOMAIN_ID_PARAMETER =
            ConnectionParameter.<String>builder().name("DataZoneDomainId").build();
    public static final ConnectionParameter<String> DATAZONE_ENVIRONMENT_ID_PARAMETER =
            ConnectionParameter.<String>builder().name("DataZoneEnvironmentId").build();
    public static final ConnectionParameter<String> DATAZONE_DOMAIN_REGION_PARAMETER =
            ConnectionParameter.<String>builder().name("DataZoneDomainRegion").build();
    /**
     * Optional; when it is unset, a subclass derives the endpoint from the domain region.
     */
    public static final ConnectionParameter<String> DATAZONE_ENDPOINT_OVERRIDE_PARAMETER =
            ConnectionParameter.<String>builder().name("DataZoneEndpointOverride").build();

    /** Throws naming every required parameter that is missing. */
    protected void validateParameters(Map<ConnectionParameter<?>, String> inputParameters,
                                      List<ConnectionParameter<?>> requiredParameters,
                                      String credentialsProviderName) {
        // Example: with the domain id and the region missing, the message is the two sentences for
        // DataZoneDomainId and DataZoneDomainRegion, joined by "; " in the list's order. An empty
        // required list, or all values present, gives an empty string and no exception.
        String errorMessage = requiredParameters.stream()
                .filter(parameter -> !parameter.findValue(inputParameters).isPresent())
                .map(parameter -> String.format("The %s parameter must be specified when using the %s credentials provider",
                        parameter.name(), credentialsProviderName))
                .collect(Collectors.joining("; "));
        if (!errorMessage.isEmpty()) {
            throw new IllegalArgumentException(errorMessage);
        }
    }
}

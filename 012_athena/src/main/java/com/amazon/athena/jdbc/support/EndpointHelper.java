package com.amazon.athena.jdbc.support;

import java.net.URI;
import java.net.URISyntaxException;

/** Turns an endpoint setting (a URL, or a bare host[:port]) into an endpoint URI. */
public final class EndpointHelper {
    private EndpointHelper() {
    }

    /**
     * A value without a scheme is taken as an HTTPS host. The service name is only used in the
     * error message.
     */
    public static URI constructEndpointUri(String endpoint, String serviceName) {
        String value = endpoint.contains("://") ? endpoint : "https://" + endpoint;
        try {
            URI uri = new URI(value);
            if (uri.getHost() == null) {
                throw new IllegalArgumentException(String.format("The %s endpoint \"%s\" has no host", serviceName, endpoint));
            }
            return uri;
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException(
                    String.format("The %s endpoint \"%s\" is not a valid URI: %s", serviceName, endpoint, e.getMessage()), e);
        }
    }
}

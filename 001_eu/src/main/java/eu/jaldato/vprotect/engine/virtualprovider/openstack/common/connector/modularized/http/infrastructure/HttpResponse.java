package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure;

import java.util.Map;

import lombok.Builder;
import lombok.Getter;

/**
 * A response read in full: status code, body text and the first value of each header.
 */
@Getter
@Builder
public class HttpResponse {
    private final int code;
    private final boolean isSuccessful;
    private final String responseBodyString;
    private final Map<String, String> headers;
}

/*
 * Builds the query string that callers append to the last path segment.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.core;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.stream.Collectors;

public final class UrlBuilder {

    private UrlBuilder() {
    }

    /** "?k1=v1&k2=v2" with encoded keys and values; "" for no parameters. */
    public static String toQueryString(Map<String, String> query) {
        if (query == null || query.isEmpty()) {
            return "";
        }
        // Each key and value is form-encoded, so a space becomes "+": {device_id=a b} gives
        // "?device_id=a+b". Pairs follow the map's iteration order.
        return query.entrySet().stream()
                .map(e -> URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8) + "="
                        + URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8))
                .collect(Collectors.joining("&", "?", ""));
    }
}

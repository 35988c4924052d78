// Stand-in for the data-catalog platform connector SDK (outside code that cannot be had): only what the connectors call.
package almero.connector.commons.api;

import java.net.URI;

import almero.connector.commons.log.TracingContext;

public final class ApiUrl {
    private ApiUrl() {
    }

    /** Checks that the URL is an absolute http(s) URL and drops a trailing slash of its path. */
    public static URI normalize(TracingContext ctx, URI url) {
        String scheme = url.getScheme();
        if (scheme == null || !(scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")) || url.getHost() == null) {
            throw new IllegalArgumentException("not an http(s) URL: " + url);
        }
        String text = url.normalize().toString();
        return URI.create(text.endsWith("/") ? text.substring(0, text.length() - 1) : text);
    }
}

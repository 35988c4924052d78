package com.ralvizo.ext.dynamodb.database;

import java.net.URI;
import java.util.Locale;

import software.amazon.awssdk.regions.Region;

/**
 * A DynamoDB URL as Liquibase receives it. dynamodb://host[:port][?region=r] is a local instance,
 * reached over http at that host and port (default 4566); https://dynamodb.REGION.amazonaws.com is
 * the hosted service in that region. A local instance without region parameter uses us-east-1.
 */
public class DynamoConnectionString {

    private static final String LOCAL_PREFIX = "dynamodb://";
    private static final Region DEFAULT_LOCAL_REGION = Region.US_EAST_1;

    private final URI endpoint;
    private final boolean localInstance;
    private final Region region;

    public DynamoConnectionString(String url) {
        String trimmed = url.trim();
        URI uri = URI.create(trimmed);
        String regionParameter = regionParameter(uri.getQuery());
        this.localInstance = trimmed.toLowerCase(Locale.ROOT).startsWith(LOCAL_PREFIX);
        if (localInstance) {
            int port = uri.getPort() == -1 ? new DynamoDatabase().getDefaultPort() : uri.getPort();
            this.endpoint = URI.create("http://" + uri.getHost() + ":" + port);
            this.region = regionParameter == null ? DEFAULT_LOCAL_REGION : Region.of(regionParameter);
        } else {
            this.endpoint = URI.create(uri.getScheme() + "://" + uri.getAuthority());
            String[] hostParts = uri.getHost().split("\\.");
            this.region = regionParameter != null ? Region.of(regionParameter)
                    : hostParts.length > 2 ? Region.of(hostParts[1]) : DEFAULT_LOCAL_REGION;
        }
    }

    private static String regionParameter(String query) {
        if (query == null) {
            return null;
        }
        for (String parameter : query.split("&")) {
            if (parameter.startsWith("region=")) {
                return parameter.substring("region=".length());
            }
        }
        return null;
    }

    public boolean isLocalInstance() {
        return localInstance;
    }

    public Region getRegion() {
        return region;
    }

    /** The endpoint URI the SDK client is pointed at. */
    @Override
    public String toString() {
        return endpoint.toString();
    }
}

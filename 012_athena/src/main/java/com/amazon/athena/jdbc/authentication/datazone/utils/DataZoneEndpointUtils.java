package com.amazon.athena.jdbc.authentication.datazone.utils;

public final class DataZoneEndpointUtils {

    private static final String DATAZONE_ENDPOINT_BASE = "https://datazone.%s.api.aws";

    public static String getDataZoneEndpoint(String region) {
        return String.format(DATAZONE_ENDPOINT_BASE, region);
    }
}

package com.amazon.athena.jdbc.cache;

import lombok.Builder;
import lombok.Getter;
import lombok.experimental.Accessors;

/** The endpoints that an OpenID Connect provider's well-known configuration names. */
@Builder
@Getter
@Accessors(fluent = false)
public class WellKnownConfigurationCacheEntry {
    private final String authorizationEndpoint;
    private final String tokenEndpoint;
}

package com.amazon.athena.jdbc.cache;

import java.time.Duration;
import java.time.Instant;

import lombok.Builder;
import lombok.Getter;
import lombok.experimental.Accessors;

/** An IAM Identity Center token with the identity context that STS takes as provided context. */
@Builder
@Getter
@Accessors(fluent = false)
public class TokenCacheEntry {
    private final String refreshToken;
    private final String idToken;
    private final Instant expiration;
    private final String stsIdentityContext;

    /** True when the token expires within the margin (or its expiry is unknown). */
    public boolean isExpired(Duration margin) {
        return expiration == null || Instant.now().plus(margin).isAfter(expiration);
    }
}

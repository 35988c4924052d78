package com.amazon.athena.jdbc.cache;

import java.time.Duration;
import java.time.Instant;

import lombok.Builder;
import lombok.Getter;
import lombok.experimental.Accessors;

/** Tokens from an OpenID Connect identity provider: the ID token (a JWT), the refresh token, and when they expire. */
@Builder
@Getter
@Accessors(fluent = false)
public class JwtTokenCacheEntry {
    private final String idToken;
    private final String refreshToken;
    private final Instant expiration;

    /** True when the tokens expire within the margin (or their expiry is unknown). */
    public boolean isExpired(Duration margin) {
        return expiration == null || Instant.now().plus(margin).isAfter(expiration);
    }
}

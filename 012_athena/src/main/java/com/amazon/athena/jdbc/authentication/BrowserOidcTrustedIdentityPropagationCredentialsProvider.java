/*
 * Turns an OpenID Connect ID token into AWS session credentials. Each resolveCredentials call gets
 * an ID token and hands it to the shared workflow, then repackages the STS credentials it returns.
 * Without token caching every call runs the browser sign-in. With caching the cached entry is used
 * while still valid, then refreshed by its refresh token, and the browser is opened only when
 * neither works. The resulting entry is written back under the same cache key.
 */
package com.amazon.athena.jdbc.authentication;

import com.amazon.athena.jdbc.authentication.oidc.AuthorizationCodeOpenIdConnectFlow;
import com.amazon.athena.jdbc.cache.Cache;
import com.amazon.athena.jdbc.cache.JwtTokenCacheEntry;
import com.amazon.athena.logging.AthenaLogger;

import java.time.Duration;
import java.util.Optional;

import software.amazon.awssdk.auth.credentials.AwsCredentials;
import software.amazon.awssdk.auth.credentials.AwsCredentialsProvider;
import software.amazon.awssdk.auth.credentials.AwsSessionCredentials;
import software.amazon.awssdk.services.sts.model.Credentials;

/**
 * Signs the user in at the OpenID Connect provider in the browser and propagates the identity of
 * the ID token to AWS (trusted identity propagation). With token caching the tokens are kept and
 * refreshed by refresh token, so the browser opens only when no usable token is left.
 */
public class BrowserOidcTrustedIdentityPropagationCredentialsProvider implements AwsCredentialsProvider {
    private static final AthenaLogger logger = AthenaLogger.of(BrowserOidcTrustedIdentityPropagationCredentialsProvider.class);
    /**
     * A cached entry that isExpired reports as expired for this 3-minute margin is not reused,
     * even if it has not yet fully lapsed.
     */
    private static final Duration EXPIRATION_MARGIN = Duration.ofMinutes(3);

    private final boolean enableTokenCache;
    private final String cacheKey;
    private final AuthorizationCodeOpenIdConnectFlow authorizationCodeFlow;
    private final Cache<JwtTokenCacheEntry> jwtTokenCache;
    private final TrustedIdentityPropagationAuthenticationWorkflow workflow;

    public BrowserOidcTrustedIdentityPropagationCredentialsProvider(boolean enableTokenCache, String cacheKey,
            AuthorizationCodeOpenIdConnectFlow authorizationCodeFlow, Cache<JwtTokenCacheEntry> jwtTokenCache,
            TrustedIdentityPropagationAuthenticationWorkflow workflow) {
        this.enableTokenCache = enableTokenCache;
        this.cacheKey = cacheKey;
        this.authorizationCodeFlow = authorizationCodeFlow;
        this.jwtTokenCache = jwtTokenCache;
        this.workflow = workflow;
    }

    /**
     * Synchronized, so concurrent calls on one provider run the cache check, refresh and sign-in
     * one at a time rather than interleaving them.
     */
    @Override
    public synchronized AwsCredentials resolveCredentials() {
        Credentials c = workflow.obtainCredentials(idToken());
        return AwsSessionCredentials.builder().accessKeyId(c.accessKeyId()).secretAccessKey(c.secretAccessKey())
                .sessionToken(c.sessionToken()).expirationTime(c.expiration()).build();
    }

    private String idToken() {
        // With caching off the cache and key are never touched, and each call starts a new
        // sign-in.
        if (!enableTokenCache) {
            return authorizationCodeFlow.fetchToken().getIdToken();
        }
        Optional<JwtTokenCacheEntry> cached = jwtTokenCache.get(cacheKey);
        JwtTokenCacheEntry entry = null;
        if (cached.isPresent() && !cached.get().isExpired(EXPIRATION_MARGIN)) {
            entry = cached.get();
        } else if (cached.isPresent() && cached.get().getRefreshToken() != null) {
            try {
                entry = authorizationCodeFlow.refreshToken(cached.get().getRefreshToken());
            } catch (RuntimeException e) {
                logger.info("Refreshing the token failed, signing in again: {}", e.getMessage());
            }
        }
        if (entry == null) {
            entry = authorizationCodeFlow.fetchToken();
        }
        // Stores even an unchanged valid entry, overwriting the key with the same value.
        jwtTokenCache.store(cacheKey, entry);
        return entry.getIdToken();
    }
}

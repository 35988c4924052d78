/*
 * Parses a token endpoint's JSON answer into a JwtTokenCacheEntry and makes the random values of
 * an authorization code flow: a PKCE code verifier with its S256 challenge, and a nonce made the
 * same way, all from one shared SecureRandom.
 */
package com.amazon.athena.jdbc.authentication.utils;

import com.amazon.athena.jdbc.cache.JwtTokenCacheEntry;
import com.amazon.athena.jdbc.support.AuthenticationException;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.Base64;

import software.amazon.awssdk.protocols.jsoncore.JsonNode;
import software.amazon.awssdk.protocols.jsoncore.JsonNodeParser;

/** OpenID Connect helpers: the token endpoint's answer, PKCE (RFC 7636) values, nonces. */
public final class OpenIdConnectUtils {
    /**
     * SecureRandom is thread-safe, so one static instance serves concurrent callers.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    private OpenIdConnectUtils() {
    }

    /** The id_token, refresh_token and expires_in of a token endpoint answer. */
    public static JwtTokenCacheEntry extractTokensFromResponse(String responseBody) {
        JsonNode json;
        try {
            json = JsonNodeParser.create().parse(responseBody);
        } catch (RuntimeException e) {
            throw new AuthenticationException("The token endpoint's answer is not JSON", e);
        }
        String idToken = json.field("id_token").map(JsonNode::text)
                .orElseThrow(() -> new AuthenticationException("The token endpoint's answer has no id_token"));
        // expires_in counts from now: 3600 gives an expiration one hour ahead. Without it the
        // expiration is null, which JwtTokenCacheEntry.isExpired treats as already expired.
        Instant expiration = json.field("expires_in").map(JsonNode::text)
                .map(seconds -> Instant.now().plusSeconds(Long.parseLong(seconds))).orElse(null);
        return JwtTokenCacheEntry.builder()
                .idToken(idToken)
                .refreshToken(json.field("refresh_token").map(JsonNode::text).orElse(null))
                .expiration(expiration)
                .build();
    }

    /** A code verifier: 32 random bytes, base64url without padding (43 characters). */
    public static String generateRandomString() {
        // 32 bytes give 43 characters: 30 bytes encode to 40 and the last 2 to 3 more, with no
        // padding.
        byte[] bytes = new byte[32];
        RANDOM.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    public static String generateNonce() {
        return generateRandomString();
    }

    /** The S256 code challenge of a verifier. */
    public static String generateCodeChallenge(String codeVerifier) {
        try {
            // The verifier is base64url text, so US-ASCII encodes it byte for byte; the 32-byte
            // digest again encodes to 43 characters.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(codeVerifier.getBytes(StandardCharsets.US_ASCII));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this is not expected to be reached.
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Decodes the payload part of a JWT and accepts it only when its aud names the configured client
 * id and its exp lies in the future. Any read failure gives false instead of an exception. When
 * both claim checks fail, both are logged before the result is returned.
 */
package com.amazon.athena.jdbc.authentication.oidc;

import com.amazon.athena.logging.AthenaLogger;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.Base64;

import software.amazon.awssdk.protocols.jsoncore.JsonNode;
import software.amazon.awssdk.protocols.jsoncore.JsonNodeParser;

/**
 * Checks an ID token's claims before it is handed to STS: a well-formed JWT, issued for this
 * client (aud), not expired (exp). STS checks the signature against the provider's keys when it
 * takes the token.
 */
public class JwtTokenValidator {
    private static final AthenaLogger logger = AthenaLogger.of(JwtTokenValidator.class);

    private final String clientId;
    private final OpenIdConnectWellKnownConfigurationService wellKnownConfigurationService;

    public JwtTokenValidator(String clientId, OpenIdConnectWellKnownConfigurationService wellKnownConfigurationService) {
        this.clientId = clientId;
        this.wellKnownConfigurationService = wellKnownConfigurationService;
    }

    public boolean verifyToken(String idToken) {
        if (idToken == null) {
            return false;
        }
        // The -1 limit keeps trailing empty parts, so "h.p." counts as three parts, not two.
        String[] parts = idToken.split("\\.", -1);
        if (parts.length != 3) {
            logger.warn("The ID token is not a JWT");
            return false;
        }
        try {
            // Java's URL decoder takes the payload without padding; bad base64 or bad JSON throws
            // a RuntimeException, caught below.
            JsonNode claims = JsonNodeParser.create().parse(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
            // aud may be one string or an array of strings; a missing aud counts as not matching.
            boolean audience = claims.field("aud").map(aud -> aud.isArray()
                    ? aud.asArray().stream().anyMatch(a -> clientId.equals(a.text()))
                    : clientId.equals(aud.text())).orElse(false);
            // exp is read as whole seconds since the epoch; a missing exp counts as expired.
            boolean current = claims.field("exp").map(exp -> Instant.ofEpochSecond(Long.parseLong(exp.asNumber()))
                    .isAfter(Instant.now())).orElse(false);
            if (!audience) {
                logger.warn("The ID token was not issued for client {}", clientId);
            }
            if (!current) {
                logger.warn("The ID token has expired");
            }
            return audience && current;
        } catch (RuntimeException e) {
            logger.warn("The ID token could not be read: {}", e.getMessage());
            return false;
        }
    }
}

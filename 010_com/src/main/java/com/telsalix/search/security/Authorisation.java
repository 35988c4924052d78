/*
 * Resolves the Role for an HTTP request by trying each credential source in a fixed order and
 * returning the first that succeeds: a matching index token, a legacy ticket, basic credentials, a
 * bearer token, a WebSocket bearer token, then the refresh cookie. Most failures are swallowed so
 * that the next source is tried, and ANONYMOUS is returned when none succeeds. Expired tokens, an
 * invalid refresh cookie and a missing cookie on the refresh endpoint instead surface as
 * TokenExpiredException.
 */
package com.telsalix.search.security;

import com.auth0.jwt.exceptions.SignatureVerificationException;
import com.auth0.jwt.exceptions.TokenExpiredException;
import com.telsalix.search.configuration.SystemConfigurations;
import com.telsalix.search.configuration.Tenant;
import com.telsalix.search.controller.LoginController;
import com.telsalix.search.exception.HSException;
import com.telsalix.search.exception.HSRequestException;
import com.telsalix.search.exception.HSUnauthorized;
import com.telsalix.search.model.AuthModel;
import com.telsalix.search.model.ValidateParams;
import com.telsalix.search.perforce.connection.ConnectionSession;

import io.javalin.http.Context;

import java.time.Instant;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Authorisation {

    private static final Logger LOGGER = LoggerFactory.getLogger(Authorisation.class);

    public static Role getUserRole(Context ctx) throws TokenExpiredException {
        //Get the tenant first
        Tenant tenant = ValidateParams.getTenant(ctx);
        // The index token is checked before any login, so it needs no tenant credentials.
        if (SystemConfigurations.service().matchesIndexToken(ctx.header("X-Auth-Token"))) {
            return Role.X_AUTH;
        }
        // Multipart requests skip the legacy ticket check entirely; for other requests, any read
        // or verification failure falls through to basic authentication.
        if (!ctx.isMultipartFormData()) {
            try {
                AuthModel ticketAuth = ConnectionSession.readLegacy(ctx);
                ConnectionSession.verifyLogin(tenant, ticketAuth);
                return Role.LEGACY;
            } catch (Exception e) {
                //silent
            }
        }
        try {
            AuthModel basicAuth = ConnectionSession.readBasic(ctx);
            AuthModel authModel = ConnectionSession.verifyLogin(tenant, basicAuth);
            // The role comes from the model returned by verifyLogin, not from the parsed
            // credentials.
            return authModel.getRole();
        } catch (Exception e) {
            try {
                AuthModel bearerAuth = ConnectionSession.readBearer(ctx);
                // Each successful token path stores the session uuid on the context for later
                // handlers.
                ctx.attribute("uuid", bearerAuth.getUUID());
                return bearerAuth.getRole();
            } catch (HSUnauthorized e1) {
                try {
                    LoginController.logout(ctx);
                } catch (HSException exception) {
                    LOGGER.warn("Unable to logout Session: "+e1.getLocalizedMessage());
                }
            } catch (TokenExpiredException e1) {
                // A new exception carries the original expiry time, so callers can report when the
                // token lapsed.
                throw new TokenExpiredException("Token has expired", e1.getExpiredOn());
            } catch (Exception e1) {
                //silent
            }
            try {
                AuthModel bearerAuth = ConnectionSession.readWsBearer(ctx);
                ctx.attribute("uuid", bearerAuth.getUUID());
                return bearerAuth.getRole();
            } catch (HSUnauthorized e1) {
                try {
                    LoginController.logout(ctx);
                } catch (HSException exception) {
                    LOGGER.warn("Unable to logout WebSocket: "+e1.getLocalizedMessage());
                }
            } catch (TokenExpiredException e1) {
                throw new TokenExpiredException("Token has expired", e1.getExpiredOn());
            } catch (Exception e1) {
                //silent
            }

            try {
                String refreshToken = ctx.cookie("refreshToken");
                AuthModel bearerAuth = ConnectionSession.verifyCookie(refreshToken);
                ctx.attribute("uuid", bearerAuth.getUUID());
                return bearerAuth.getRole();
            } catch (HSUnauthorized e1) {
                try {
                    LoginController.logout(ctx);
                } catch (HSException exception) {
                    LOGGER.warn("Unable to logout Session: " + e1.getLocalizedMessage());
                }
            } catch (TokenExpiredException e1) {
                throw new TokenExpiredException("Token has expired", e1.getExpiredOn());
            } catch (HSRequestException e1) {
                // A missing cookie is an error only on the refresh endpoint; elsewhere the request
                // falls through to ANONYMOUS.
                if (ctx.fullUrl().endsWith("login/refresh")) {
                    throw new TokenExpiredException("Cookie not found", Instant.now());
                }
            } catch (SignatureVerificationException e1) {
                // An empty value with Max-Age=0 tells the browser to delete the refresh cookie
                // before the request is rejected.
                ctx.header("Set-Cookie", "refreshToken=; Path=/; HttpOnly; Secure; SameSite=Strict; Max-Age=0");
                throw new TokenExpiredException("Cookie is invalid", Instant.now());
            } catch (Exception e1) {
                //silent
            }
            // Reached only after every credential source tried has failed without an expiry error.
            return Role.ANONYMOUS;
        }
    }
}

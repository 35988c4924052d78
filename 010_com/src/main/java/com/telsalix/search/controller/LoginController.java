/*
 * Serves the authentication routes. Login checks the user and password against the Perforce server
 * and opens a session that keeps the Perforce ticket. It answers a short-lived signed JWT and sets
 * a longer-lived refresh JWT in an HttpOnly cookie. Refresh issues a new access token for a live
 * session, and logout clears the cookie, drops the session and logs its ticket out. Refresh and
 * logout read the session id from the request attribute uuid.
 */
package com.telsalix.search.controller;

import com.auth0.jwt.JWT;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.telsalix.p4java.exception.P4JavaException;
import com.telsalix.p4java.server.CmdSpec;
import com.telsalix.search.configuration.SystemConfigurations;
import com.telsalix.search.exception.HSException;
import com.telsalix.search.exception.HSRequestException;
import com.telsalix.search.exception.HSUnauthorized;
import com.telsalix.search.model.AuthModel;
import com.telsalix.search.model.LoginRequestModel;
import com.telsalix.search.model.ReturnModel;
import com.telsalix.search.model.ValidateParams;
import com.telsalix.search.perforce.connection.CloseableConnection;
import com.telsalix.search.perforce.connection.ConnectionSession;
import com.telsalix.search.security.KeyManager;
import com.telsalix.search.security.NonceMiddleware;
import com.telsalix.search.security.Role;
import com.telsalix.search.security.SessionManager;

import io.javalin.apibuilder.ApiBuilder;
import io.javalin.http.Context;

import java.time.Instant;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Login against the Perforce server (a session with a JWT access token and a refreshToken cookie), token
 * refresh and logout.
 */
public class LoginController {

	private static final Logger LOGGER = LoggerFactory.getLogger(LoginController.class);

	public static void routes() {
		LOGGER.info("Loading LoginController.");
		// {ver} is a path parameter, so any version segment reaches the same handlers.
		ApiBuilder.path("api/{ver}/login", () -> {
			ApiBuilder.post(LoginController::login);
			ApiBuilder.path("refresh", () -> ApiBuilder.post(LoginController::refresh, Role.USER, Role.ADMIN, Role.SUPER));
		});
		ApiBuilder.path("api/{ver}/logout", () -> ApiBuilder.post(ctx -> {
			logout(ctx);
			ReturnModel.ok(ctx);
		}, Role.USER, Role.ADMIN, Role.SUPER));
	}

	/**
	 * Log in with {"user": ..., "passwd": ...}; answers the access token and sets the refresh cookie and
	 * the session's nonce header.
	 */
	public static void login(Context ctx) throws HSException {
		LoginRequestModel request;
		try {
			// Malformed JSON becomes a request error, while an empty body makes Gson return null,
			// which the next check rejects.
			request = new Gson().fromJson(ctx.body(), LoginRequestModel.class);
		} catch (JsonSyntaxException e) {
			throw new HSRequestException(e);
		}
		if (request == null || request.getUser() == null || request.getPasswd() == null) {
			throw new HSRequestException("hs.noUserPasswd");
		}
		request.setIp(ctx.ip());
		AuthModel auth = ConnectionSession.login(ValidateParams.getTenant(ctx), request);
		// The session keeps the Perforce ticket, and its id goes into the uuid claim of both
		// tokens.
		String uuid = SessionManager.create(auth.getUser(), auth.getTicket());
		auth.setUUID(uuid);
		int refreshTTL = SystemConfigurations.service().getRefreshTokenTTL();
		// The cookie's Max-Age equals the token lifetime, so the browser drops the cookie when the
		// token expires; 86400, for example, gives a one-day token and cookie.
		ctx.header("Set-Cookie", "refreshToken=" + token(auth, refreshTTL)
				+ "; Path=/; HttpOnly; Secure; SameSite=Strict; Max-Age=" + refreshTTL);
		ctx.header(NonceMiddleware.HEADER, SessionManager.getNonce(uuid));
		answer(ctx, auth);
	}

	/**
	 * A new access token for the session of the caller's refresh cookie or bearer token.
	 */
	public static void refresh(Context ctx) throws HSException {
		// A missing or unknown session is rejected before the refresh cookie is looked at.
		String uuid = ctx.attribute("uuid");
		if (!SessionManager.has(uuid)) {
			throw new HSUnauthorized("hs.noSession");
		}
		// The new access token is built from what verifyCookie returns for the refresh cookie.
		answer(ctx, ConnectionSession.verifyCookie(ctx.cookie("refreshToken")));
	}

	private static void answer(Context ctx, AuthModel auth) {
		String token = token(auth, SystemConfigurations.service().getAccessTokenTTL());
		ReturnModel.ok(Map.of("user", auth.getUser(), "role", auth.getRole().name(), "token", token), ctx);
	}

	/**
	 * Both token kinds are built here and differ only in ttlSeconds, counted from now; 900, for
	 * example, sets expiry fifteen minutes after issue.
	 */
	private static String token(AuthModel auth, int ttlSeconds) {
		return JWT.create()
				.withSubject(auth.getUser())
				.withClaim("uuid", auth.getUUID())
				.withClaim("ipaddr", auth.getIp())
				.withClaim("level", auth.getRole().name())
				.withClaim("life", auth.getLife())
				.withExpiresAt(Instant.now().plusSeconds(ttlSeconds))
				.sign(KeyManager.getAlgorithm());
	}

	/**
	 * End the caller's session: log its ticket out of the Perforce server, drop the session and clear the
	 * refresh cookie.
	 */
	public static void logout(Context ctx) throws HSException {
		// The cookie is cleared first, so even a caller without a session ends up with no refresh
		// cookie.
		ctx.header("Set-Cookie", "refreshToken=; Path=/; HttpOnly; Secure; SameSite=Strict; Max-Age=0");
		String uuid = ctx.attribute("uuid");
		if (!SessionManager.has(uuid)) {
			return;
		}
		String user = SessionManager.getUser(uuid);
		String ticket = SessionManager.getP4Ticket(uuid);
		// The session is removed before the Perforce logout, so it is gone even if that call fails
		// with an unauthorized error.
		SessionManager.remove(uuid);
		try (CloseableConnection p4 = ConnectionSession.getConnection(ValidateParams.getTenant(ctx), user, ticket, ctx.ip())) {
			p4.execMapCmdList(CmdSpec.LOGOUT, new String[0], null);
		} catch (P4JavaException e) {
			throw new HSUnauthorized("hs.unauthorized^" + e.getLocalizedMessage());
		}
	}
}

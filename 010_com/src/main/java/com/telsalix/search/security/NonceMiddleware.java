package com.telsalix.search.security;

import com.telsalix.search.exception.HSForbidden;

import io.javalin.http.Context;

/**
 * Checks the X-Nonce-Token header, where one is sent, against the nonce of the caller's session.
 */
public class NonceMiddleware {

	public static final String HEADER = "X-Nonce-Token";

	public static void nonceHandler(Context ctx, Role role) throws HSForbidden {
		String token = ctx.header(HEADER);
		String uuid = ctx.attribute("uuid");
		// Only session (bearer) callers have a nonce; other roles pass.
		if (token == null || uuid == null) {
			return;
		}
		if (!token.equals(SessionManager.getNonce(uuid))) {
			throw new HSForbidden("hs.badNonce");
		}
	}
}

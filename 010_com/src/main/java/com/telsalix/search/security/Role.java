package com.telsalix.search.security;

import io.javalin.security.RouteRole;

/**
 * Roles a caller can hold, from the index token (X_AUTH), a legacy ticket, or the Perforce protection level.
 */
public enum Role implements RouteRole {
	X_AUTH, LEGACY, ANONYMOUS, USER, ADMIN, SUPER;

	/**
	 * @return the roles allowed on admin routes: the index token, admin or greater
	 */
	public static RouteRole[] ADMIN_PLUS() {
		return new RouteRole[] { X_AUTH, ADMIN, SUPER };
	}
}

/*
 * Immutable holder of a caller's identity, built only through the two ticket factories. The
 * three-argument factory leaves role and expiry null for a login that is still to be checked. Only
 * the session uuid can change after construction, through setUUID.
 */
package com.telsalix.search.model;

import com.telsalix.search.security.Role;

import java.util.Date;

/**
 * An authenticated (or to be checked) Perforce user: user, ticket, client address, role, ticket expiry and
 * the uuid of its session.
 */
public class AuthModel {

	private final String user;
	private final String ticket;
	private final String ip;
	private final Role role;
	/**
	 * Expiry of the ticket; null when the three-argument factory built the model.
	 */
	private final Date life;
	private String uuid;

	private AuthModel(String user, String ticket, String ip, Role role, Date life) {
		this.user = user;
		this.ticket = ticket;
		this.ip = ip;
		this.role = role;
		this.life = life;
	}

	public static AuthModel ticket(String user, String ticket, String ip) {
		return new AuthModel(user, ticket, ip, null, null);
	}

	public static AuthModel ticket(String user, String ticket, String ip, Role role, Date life) {
		return new AuthModel(user, ticket, ip, role, life);
	}

	public String getUser() {
		return user;
	}

	public String getTicket() {
		return ticket;
	}

	public String getIp() {
		return ip;
	}

	public Role getRole() {
		return role;
	}

	public Date getLife() {
		return life;
	}

	public String getUUID() {
		return uuid;
	}

	public void setUUID(String uuid) {
		this.uuid = uuid;
	}
}

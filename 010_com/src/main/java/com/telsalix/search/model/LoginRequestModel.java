package com.telsalix.search.model;

/**
 * Body of a login request: {"user": ..., "passwd": ...}; the ip is the caller's address.
 */
public class LoginRequestModel {

	private String user;
	private String passwd;
	private String ip;

	public String getUser() {
		return user;
	}

	public String getPasswd() {
		return passwd;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}
}

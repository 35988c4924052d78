package com.nortetix.oauth;

import java.net.URL;

/**
 * There is no usable token: none was stored, or it ran out and could not be refreshed. Carries the login URL
 * that leads the user through the provider's sign-in, where the workflow could make one.
 */
public class InvalidTokenStoreException extends Exception {

	private final URL loginUrl;

	public InvalidTokenStoreException(String message, URL loginUrl) {
		super(message);
		this.loginUrl = loginUrl;
	}

	public URL getLoginUrl() {
		return loginUrl;
	}
}

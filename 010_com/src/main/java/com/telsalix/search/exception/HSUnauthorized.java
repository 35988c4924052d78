package com.telsalix.search.exception;

/**
 * The unauthorised error, reported with HTTP status 401.
 */
public class HSUnauthorized extends HSException {

	public HSUnauthorized(String message) {
		super(message);
	}

	public HSUnauthorized(Throwable cause) {
		super(cause);
	}

	@Override
	public int getStatus() {
		return 401;
	}
}

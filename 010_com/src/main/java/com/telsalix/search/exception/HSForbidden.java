package com.telsalix.search.exception;

/**
 * The forbidden error, reported with HTTP status 403.
 */
public class HSForbidden extends HSException {

	public HSForbidden(String message) {
		super(message);
	}

	public HSForbidden(Throwable cause) {
		super(cause);
	}

	@Override
	public int getStatus() {
		return 403;
	}
}

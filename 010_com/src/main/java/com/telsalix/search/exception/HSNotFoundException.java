package com.telsalix.search.exception;

/**
 * The not-found error, reported with HTTP status 404.
 */
public class HSNotFoundException extends HSException {

	public HSNotFoundException(String message) {
		super(message);
	}

	public HSNotFoundException(Throwable cause) {
		super(cause);
	}

	@Override
	public int getStatus() {
		return 404;
	}
}

package com.telsalix.search.exception;

/**
 * The request error, reported with HTTP status 400.
 */
public class HSRequestException extends HSException {

	public HSRequestException(String message) {
		super(message);
	}

	public HSRequestException(Throwable cause) {
		super(cause);
	}

	@Override
	public int getStatus() {
		return 400;
	}
}

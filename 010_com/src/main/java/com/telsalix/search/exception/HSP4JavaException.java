package com.telsalix.search.exception;

/**
 * The Perforce error, reported with HTTP status 502.
 */
public class HSP4JavaException extends HSException {

	public HSP4JavaException(String message) {
		super(message);
	}

	public HSP4JavaException(Throwable cause) {
		super(cause);
	}

	@Override
	public int getStatus() {
		return 502;
	}
}

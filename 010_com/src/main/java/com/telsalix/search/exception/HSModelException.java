package com.telsalix.search.exception;

/**
 * The model error, reported with HTTP status 500.
 */
public class HSModelException extends HSException {

	public HSModelException(String message) {
		super(message);
	}

	public HSModelException(Throwable cause) {
		super(cause);
	}

	@Override
	public int getStatus() {
		return 500;
	}
}

package com.telsalix.search.exception;

/**
 * Checked base of the service's own errors; each subclass carries the HTTP status it is reported with.
 */
public class HSException extends Exception {

	public HSException(String message) {
		super(message);
	}

	public HSException(Throwable cause) {
		super(cause.getLocalizedMessage(), cause);
	}

	/**
	 * @return the HTTP status this error is reported with
	 */
	public int getStatus() {
		return 500;
	}
}

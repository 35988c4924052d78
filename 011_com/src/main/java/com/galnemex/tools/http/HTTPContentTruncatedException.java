/*
 * Unchecked exception for truncated content; its four constructors only pass the message and cause
 * on to RuntimeException.
 */
package com.galnemex.tools.http;

/**
 * HTTP content truncated exception.
 */
public class HTTPContentTruncatedException extends RuntimeException {

	public HTTPContentTruncatedException() {
		super();
	}

	public HTTPContentTruncatedException(String message) {
		super(message);
	}

	/**
	 * Keeping the cause leaves its stack trace in the exception chain.
	 */
	public HTTPContentTruncatedException(String message, Throwable cause) {
		super(message, cause);
	}

	public HTTPContentTruncatedException(Throwable cause) {
		super(cause);
	}
}

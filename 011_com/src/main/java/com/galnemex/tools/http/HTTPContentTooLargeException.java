/*
 * Unchecked exception for content that is too large; its four constructors only pass the message
 * and cause on to RuntimeException.
 */
package com.galnemex.tools.http;

/**
 * HTTP content too large exception.
 */
public class HTTPContentTooLargeException extends RuntimeException {

	public HTTPContentTooLargeException() {
		super();
	}

	public HTTPContentTooLargeException(String message) {
		super(message);
	}

	/**
	 * Keeping the cause leaves its stack trace in the exception chain.
	 */
	public HTTPContentTooLargeException(String message, Throwable cause) {
		super(message, cause);
	}

	public HTTPContentTooLargeException(Throwable cause) {
		super(cause);
	}
}

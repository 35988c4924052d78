package com.galnemex.tools.http;

/** 
 * Exception happened in HTTPClient because of HTTP protocol violation (e.g. "unexpected HTTP response header line received")
 */
public class HTTPProtocolViolationException extends Exception {

	public HTTPProtocolViolationException() {
		super();
	}

	public HTTPProtocolViolationException(String message) {
		super(message);
	}

	/**
	 * The cause carries the underlying parser error, e.g. the IllegalArgumentException from cookie
	 * parsing.
	 */
	public HTTPProtocolViolationException(String message, Throwable cause) {
		super(message, cause);
	}

	public HTTPProtocolViolationException(Throwable cause) {
		super(cause);
	}
	
}

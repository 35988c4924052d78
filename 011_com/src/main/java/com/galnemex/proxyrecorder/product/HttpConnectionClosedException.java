/*
 * A checked exception type whose four constructors only pass a message and cause on to Exception.
 */
package com.galnemex.proxyrecorder.product;

public class HttpConnectionClosedException extends Exception {
	public HttpConnectionClosedException() {
		super();
	}

	public HttpConnectionClosedException(String message) {
		super(message);
	}

	public HttpConnectionClosedException(String message, Throwable cause) {
		super(message, cause);
	}

	public HttpConnectionClosedException(Throwable cause) {
		super(cause);
	}
}

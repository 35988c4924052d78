/*
 * Unchecked exception carrying a message and, optionally, a cause, so throwing code need not
 * declare it.
 */
package com.prinorio.desktop.businesslogic;

public class TransportClientException extends RuntimeException {

	private static final long serialVersionUID = 5151428849829539406L;

	public TransportClientException(String message) {
		super(message);
	}

	public TransportClientException(String message, Throwable throwable) {
		super(message, throwable);
	}
}

package com.nortetix.mirror.config.server.http;

/** The sync session of a request no longer exists (the device took too long to answer). */
public class SessionExpiredException extends Exception {
	public SessionExpiredException(String message) {
		super(message);
	}
}

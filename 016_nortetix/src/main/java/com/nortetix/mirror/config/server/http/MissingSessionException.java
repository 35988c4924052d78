package com.nortetix.mirror.config.server.http;

/** A sync request names no session id, or one the server does not know. */
public class MissingSessionException extends Exception {
	public MissingSessionException(String message) {
		super(message);
	}
}

package com.nortetix.mirror.config.server;

/** The token a client database presents does not match the sync data the server holds for it. */
public class InvalidClientToken extends Exception {
	public InvalidClientToken(String message) {
		super(message);
	}
}

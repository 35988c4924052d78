package com.nortetix.mirror.config.server;

/** A configuration holds no FileMaker Server admin credentials for an action that needs them. */
public class NoStoredCredentials extends Exception {
	public NoStoredCredentials(String message) {
		super(message);
	}
}

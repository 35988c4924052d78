package com.nortetix.mirror.config.server;

import com.nortetix.security.LoginFailedException;

/** A configuration holds no FileMaker Server admin credentials for an action that needs them. */
public class NoStoredCredentials extends LoginFailedException {
	public NoStoredCredentials(String message) {
		super(message);
	}
}

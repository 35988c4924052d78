/*
 * Callback that writes each Perforce command to the debug log before it runs and again after it
 * completes, with the elapsed milliseconds.
 */
package com.telsalix.search.perforce.connection;

import com.telsalix.p4java.server.callback.ICommandCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Logs the commands a connection sends to the Perforce server, with the connection's user.
 */
public class ConnectionLogging implements ICommandCallback {

	private static final Logger LOGGER = LoggerFactory.getLogger(ConnectionLogging.class);

	private final CloseableConnection p4;

	public ConnectionLogging(CloseableConnection p4) {
		this.p4 = p4;
	}

	@Override
	public void issuingServerCommand(String command) {
		// The user name is read on every call, so it follows any user set on the connection after
		// this callback was created.
		LOGGER.debug("[p4] " + p4.getUserName() + ": " + command);
	}

	@Override
	public void completedServerCommand(String command, long millis) {
		LOGGER.debug("[p4] " + p4.getUserName() + ": " + command + " (" + millis + "ms)");
	}
}

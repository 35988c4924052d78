package com.telsalix.search.perforce.connection;

import com.telsalix.p4java.server.Server;

/**
 * A Perforce server connection for try-with-resources: close() disconnects.
 */
public class CloseableConnection extends Server implements AutoCloseable {

	public CloseableConnection(String serverAddress) {
		super(serverAddress);
	}

	@Override
	public void close() {
		disconnect();
	}
}

package com.nortetix.mirror.config.server.http;

import com.nortetix.data.Credentials;
import com.nortetix.mirror.config.server.ServerInfo;
import com.nortetix.mirror.model.FileMakerGoPropertiesV6;
import com.nortetix.sync.DatabaseException;

import org.jetbrains.annotations.NotNull;

/**
 * A FileMaker Pro / Go client file that syncs by calling the server (the worker script talks to
 * {@link SyncServletV6}); there is no server to connect to, the client's handshake sets it up.
 */
public class FileMakerGoDatabaseV6 extends FileMakerDatabaseV6 {

	public FileMakerGoDatabaseV6(FileMakerGoPropertiesV6 properties) {
		super(properties);
	}

	/** Nothing to connect: the client calls in. */
	@Override
	public void establishConnection(ServerInfo serverInfo) {
	}

	/** The account the client signed in with, from its handshake. */
	@Override
	@NotNull
	public Credentials authenticate(boolean promptForPassword) throws DatabaseException {
		InitialRequest initialRequest = getInitialRequest();
		if (initialRequest == null || initialRequest.username == null) {
			throw new DatabaseException("The client " + getDescription() + " sent no account name");
		}
		return new Credentials(initialRequest.username, initialRequest.password);
	}
}

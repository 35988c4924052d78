package com.nortetix.mirror.config.server;

import com.nortetix.core.FeedbackException;
import com.nortetix.mirror.model.MirrorConfigServer;
import com.nortetix.security.LoginFailedException;
import com.nortetix.shared.StringUtils;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.logging.Logger;

/**
 * Checks the admin login of the configuration clients and hands out the configuration server for the running
 * sync server; exported for RMI when it is made. The admin password is kept only as an MD5 hash. When the server
 * could not start, every login reports why.
 */
public class LoginHandler extends UnicastRemoteObject {
	private static final Logger log = Logger.getLogger(LoginHandler.class.getName());

	private final transient SyncServer syncServer;
	private final String adminUsername;
	private final String adminPasswordHash;
	private final Exception startupFailure;

	public LoginHandler(SyncServer syncServer, String adminUsername, String adminPasswordHash) throws RemoteException {
		this.syncServer = syncServer;
		this.adminUsername = adminUsername;
		this.adminPasswordHash = adminPasswordHash;
		this.startupFailure = null;
	}

	/** A handler for a server that failed to start. */
	public LoginHandler(Exception startupFailure) throws RemoteException {
		this.syncServer = null;
		this.adminUsername = null;
		this.adminPasswordHash = null;
		this.startupFailure = startupFailure;
	}

	/**
	 * @param clientVersion the version of the configuration client; null for logins that only check credentials
	 * @return the configuration server; the caller closes it
	 */
	public MirrorConfigServer login(String username, String password, String clientVersion) throws LoginFailedException, FeedbackException {
		if (startupFailure != null) {
			throw new FeedbackException("MirrorSync could not start: " + startupFailure.getMessage());
		}
		if (adminUsername == null || adminPasswordHash == null) {
			throw new LoginFailedException("No admin login is set for this server");
		}
		if (username == null || password == null || !adminUsername.equals(username)
				|| !adminPasswordHash.equalsIgnoreCase(StringUtils.generateMD5HashString(password))) {
			log.warning("Admin login failed for username '" + username + "'");
			throw new LoginFailedException("The username or password is not correct");
		}
		log.fine("Admin login for '" + username + "'" + (clientVersion == null ? "" : ", client version " + clientVersion));
		return new ConfigServerImpl(syncServer);
	}
}

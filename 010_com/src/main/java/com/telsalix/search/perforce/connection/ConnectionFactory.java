package com.telsalix.search.perforce.connection;

import com.telsalix.p4java.exception.P4JavaException;
import com.telsalix.search.configuration.SystemConfigurations;
import com.telsalix.search.configuration.Tenant;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Opens connections to the tenant's Perforce server (com.telsalix.p4search.core.p4port).
 */
public class ConnectionFactory {

	private static final Logger LOGGER = LoggerFactory.getLogger(ConnectionFactory.class);

	/**
	 * @param ip the client address the connection is opened for
	 */
	public static CloseableConnection getConnection(Tenant tenant, String ip) throws P4JavaException {
		LOGGER.debug("Connecting for client " + ip);
		return getLocalConnection(tenant);
	}

	public static CloseableConnection getLocalConnection(Tenant tenant) throws P4JavaException {
		CloseableConnection p4 = new CloseableConnection(SystemConfigurations.tenant(tenant).getP4Port());
		p4.connect();
		return p4;
	}
}

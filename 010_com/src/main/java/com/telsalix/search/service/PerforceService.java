/*
 * Blocks startup until ConnectionSession gives a connection for the service user and the tenant
 * keys load through the tenant configuration. Both steps are retried together at the configured
 * interval. A P4JavaException from connecting or an HSException from loading leads to another try.
 */
package com.telsalix.search.service;

import com.telsalix.p4java.exception.P4JavaException;
import com.telsalix.search.configuration.SystemConfigurations;
import com.telsalix.search.exception.HSException;
import com.telsalix.search.perforce.connection.CloseableConnection;
import com.telsalix.search.perforce.connection.ConnectionSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Waits until the service user is logged in to the tenant's Perforce server, then loads the tenant keys
 * kept there.
 */
public class PerforceService {

	private static final Logger LOGGER = LoggerFactory.getLogger(PerforceService.class);

	public static void waitFor() throws InterruptedException {
		var tenant = SystemConfigurations.getTenant();
		while (true) {
			try (CloseableConnection p4 = ConnectionSession.getLocalConnection(tenant)) {
				// Keys are loaded while the connection is still open. A failure here closes the
				// connection before the next try.
				SystemConfigurations.tenant(tenant).loadKeys();
				LOGGER.info("Perforce service user " + p4.getUserName() + " is logged in.");
				return;
			} catch (P4JavaException | HSException e) {
				LOGGER.warn("Waiting for Perforce service user: " + e.getLocalizedMessage());
			}
			Thread.sleep(SystemConfigurations.service().getSetupRetryInterval());
		}
	}
}

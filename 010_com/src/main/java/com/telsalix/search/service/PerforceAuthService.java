/*
 * Blocks startup until a plain connection to the tenant's Perforce server opens, retrying at the
 * configured interval. The connection is closed again at once, because only reachability is
 * checked.
 */
package com.telsalix.search.service;

import com.telsalix.p4java.exception.P4JavaException;
import com.telsalix.search.configuration.SystemConfigurations;
import com.telsalix.search.perforce.connection.CloseableConnection;
import com.telsalix.search.perforce.connection.ConnectionFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Waits until the tenant's Perforce server answers, so that logins can be checked.
 */
public class PerforceAuthService {

	private static final Logger LOGGER = LoggerFactory.getLogger(PerforceAuthService.class);

	public static void waitFor() throws InterruptedException {
		var tenant = SystemConfigurations.getTenant();
		while (true) {
			try (CloseableConnection p4 = ConnectionFactory.getLocalConnection(tenant)) {
				LOGGER.info("Perforce server " + p4.getServerAddress() + " is available.");
				return;
			} catch (P4JavaException e) {
				LOGGER.warn("Waiting for Perforce server: " + e.getLocalizedMessage());
			}
			Thread.sleep(SystemConfigurations.service().getSetupRetryInterval());
		}
	}
}

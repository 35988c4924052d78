package com.telsalix.search.controller;

import com.telsalix.search.configuration.SystemConfigurations;
import com.telsalix.search.elastic.DefaultIndex;
import com.telsalix.search.exception.HSException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Installs the tenant's default index in Elasticsearch at start-up.
 */
public class InstallController {

	private static final Logger LOGGER = LoggerFactory.getLogger(InstallController.class);

	/**
	 * Waits until the default index exists, creating it where it is missing.
	 */
	public static void waitFor() throws InterruptedException {
		var tenant = SystemConfigurations.getTenant();
		while (true) {
			try {
				DefaultIndex.refresh(tenant);
				LOGGER.info("Index " + DefaultIndex.getName(tenant) + " is installed.");
				return;
			} catch (HSException e) {
				LOGGER.warn("Waiting to install index: " + e.getLocalizedMessage());
			}
			Thread.sleep(SystemConfigurations.service().getSetupRetryInterval());
		}
	}
}

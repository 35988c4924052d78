/*
 * Makes sure the tenant's auto-complete index exists in Elasticsearch before startup goes on. The
 * name is derived from the tenant's default index name, and the check is retried without limit at
 * the configured interval.
 */
package com.telsalix.search.service;

import com.telsalix.search.configuration.SystemConfigurations;
import com.telsalix.search.elastic.DefaultIndex;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The auto-complete index (&lt;index.name&gt;_autocomplete) beside the tenant's default index.
 */
public class AutoCompleteService {

	private static final Logger LOGGER = LoggerFactory.getLogger(AutoCompleteService.class);

	public static String getName() {
		return DefaultIndex.getName(SystemConfigurations.getTenant()) + "_autocomplete";
	}

	/**
	 * Waits until the auto-complete index exists, creating it where it is missing.
	 */
	public static void waitFor() throws InterruptedException {
		while (true) {
			try {
				String index = getName();
				// HEAD answers 404 when the index is missing, and only that status leads to a
				// create with an empty JSON body.
				int status = ElasticService.request("HEAD", "/" + index, null).statusCode();
				if (status == 404) {
					status = ElasticService.request("PUT", "/" + index, "{}").statusCode();
				}
				// Either an existing index or a successful create ends the wait. Any other status,
				// such as 401 or 503, is logged and retried.
				if (status < 300) {
					LOGGER.info("Auto-complete index " + index + " is available.");
					return;
				}
				LOGGER.warn("Waiting for auto-complete index: status " + status);
			} catch (IOException e) {
				LOGGER.warn("Waiting for auto-complete index: " + e.getLocalizedMessage());
			}
			// Reached after a bad status or an IOException. Only an interrupt during the sleep
			// leaves the loop without an index.
			Thread.sleep(SystemConfigurations.service().getSetupRetryInterval());
		}
	}
}

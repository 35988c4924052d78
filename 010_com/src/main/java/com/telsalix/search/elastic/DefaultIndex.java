/*
 * Ensures the tenant's Elasticsearch index exists and is refreshed through raw HTTP calls. A HEAD
 * probe runs first, then a PUT with an empty JSON body if the probe answers 404, then a POST to
 * _refresh. A status of 300 or more, or an I/O failure, surfaces as HSException.
 */
package com.telsalix.search.elastic;

import com.telsalix.search.configuration.SystemConfigurations;
import com.telsalix.search.configuration.Tenant;
import com.telsalix.search.exception.HSException;
import com.telsalix.search.service.ElasticService;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The tenant's default index (com.telsalix.p4search.index.name).
 */
public class DefaultIndex {

	private static final Logger LOGGER = LoggerFactory.getLogger(DefaultIndex.class);

	public static String getName(Tenant tenant) {
		return SystemConfigurations.tenant(tenant).getIndexName();
	}

	/**
	 * Create the index named by the tenant configuration where it is missing, and refresh it.
	 */
	public static void refresh(Tenant tenant) throws HSException {
		String index = getName(tenant);
		try {
			// Only 404 triggers creation; any other HEAD status, such as 500, falls through to the
			// refresh, which then reports its own status.
			if (ElasticService.request("HEAD", "/" + index, null).statusCode() == 404) {
				LOGGER.info("Creating index " + index);
				check(ElasticService.request("PUT", "/" + index, "{}").statusCode(), index);
			}
			check(ElasticService.request("POST", "/" + index + "/_refresh", null).statusCode(), index);
		} catch (IOException e) {
			throw new HSException(e);
		} catch (InterruptedException e) {
			// Restores the interrupt flag before wrapping, so the interruption is not lost.
			Thread.currentThread().interrupt();
			throw new HSException(e);
		}
	}

	private static void check(int status, String index) throws HSException {
		if (status >= 300) {
			throw new HSException("hs.elasticError^" + index + " " + status);
		}
	}
}

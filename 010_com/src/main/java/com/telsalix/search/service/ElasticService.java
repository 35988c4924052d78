/*
 * Sends JSON REST calls to the first configured Elasticsearch host through one shared Java
 * HttpClient, adding Basic authentication when a user is configured. The configuration is read
 * again on each call. waitFor polls the root path until it answers 200, and the other services
 * call request for their index operations.
 */
package com.telsalix.search.service;

import com.telsalix.search.configuration.SystemConfigurations;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * REST access to Elasticsearch (com.telsalix.p4search.elastic.hosts, the first host; elastic.user and
 * elastic.pass for Basic auth where set).
 */
public class ElasticService {

	private static final Logger LOGGER = LoggerFactory.getLogger(ElasticService.class);

	private static final HttpClient CLIENT = HttpClient.newHttpClient();

	/**
	 * Waits until Elasticsearch answers.
	 */
	public static void waitFor() throws InterruptedException {
		while (true) {
			try {
				HttpResponse<String> r = request("GET", "/", null);
				if (r.statusCode() == 200) {
					LOGGER.info("Elasticsearch is available: " + r.body());
					return;
				}
				LOGGER.warn("Waiting for Elasticsearch: status " + r.statusCode());
			} catch (IOException | IllegalArgumentException e) {
				LOGGER.warn("Waiting for Elasticsearch: " + e.getLocalizedMessage());
			}
			Thread.sleep(SystemConfigurations.service().getSetupRetryInterval());
		}
	}

	/**
	 * @param body JSON body, or null
	 */
	public static HttpResponse<String> request(String method, String path, String body)
			throws IOException, InterruptedException {
		var service = SystemConfigurations.service();
		// Only the first comma-separated host is used. It is trimmed and stripped of trailing
		// slashes so that path can begin with one: " x:9200/ ,y" gives "x:9200".
		String host = StringUtils.stripEnd(service.getElasticHosts().split(",")[0].trim(), "/");
		var builder = HttpRequest.newBuilder(URI.create(host + path))
				.method(method, body == null ? HttpRequest.BodyPublishers.noBody()
						: HttpRequest.BodyPublishers.ofString(body, StandardCharsets.UTF_8))
				.header("Content-Type", "application/json");
		// A user that is null or empty sends no Authorization header.
		String user = service.getConfig().get("com.telsalix.p4search.elastic.user");
		if (!StringUtils.isEmpty(user)) {
			String pass = service.getConfig().get("com.telsalix.p4search.elastic.pass");
			builder.header("Authorization", "Basic " + Base64.getEncoder()
					.encodeToString((user + ":" + pass).getBytes(StandardCharsets.UTF_8)));
		}
		// The whole body is read into a string. A status that is not 2xx is returned, not thrown,
		// so callers must check statusCode themselves.
		return CLIENT.send(builder.build(), HttpResponse.BodyHandlers.ofString());
	}
}

/*
 * Registers the HTTP routes under api/{ver}/config that read and change configuration: a merged
 * tenant-plus-service key map, single properties at tenant or service scope, a bulk update from a
 * JSON body, a reload of one tenant's settings, and a read-only view of the logging configuration
 * file. Each handler reaches the current tenant or service settings through SystemConfigurations
 * and answers through ReturnModel.ok. Hidden properties are masked on read and refused on write.
 * The logging file path must resolve inside the working directory and name a log4j2.xml file
 * before it is read.
 */
package com.telsalix.search.controller;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telsalix.search.configuration.SystemConfigurations;
import com.telsalix.search.configuration.Tenant;
import com.telsalix.search.configuration.TenantConfiguration;
import com.telsalix.search.elastic.DefaultIndex;
import com.telsalix.search.exception.HSException;
import com.telsalix.search.exception.HSForbidden;
import com.telsalix.search.exception.HSRequestException;
import com.telsalix.search.model.ReturnModel;
import com.telsalix.search.model.SearchConfigModel;
import com.telsalix.search.model.SearchProperty;
import com.telsalix.search.model.ValidateParams;
import com.telsalix.search.security.Role;

import io.javalin.apibuilder.ApiBuilder;
import io.javalin.http.Context;
import io.javalin.openapi.HttpMethod;
import io.javalin.openapi.OpenApi;
import io.javalin.openapi.OpenApiContent;
import io.javalin.openapi.OpenApiResponse;
import io.javalin.openapi.OpenApiSecurity;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConfigController {

	private static final Logger LOGGER = LoggerFactory.getLogger(ConfigController.class);

	/**
	 * Compared against the lower-cased file name with endsWith, so "LOG4J2.XML" and "mylog4j2.xml"
	 * both pass while "log4j2.xml.bak" fails.
	 */
	private static final String LOG_CONFIG_SUFFIX = "log4j2.xml";

	@OpenApi(
		summary = "Get the service configuration parameters and their current values",
		description = "Gets the service configuration parameters and their current values.<br/>" +
			"Supports X-Auth-Token authentication and bearer token authentication (admin or greater).",
		operationId = "configuration",
		path = "/config",
		security = {
			@OpenApiSecurity(name = "ApiKeyAuth"),
			@OpenApiSecurity(name = "BearerAuth")
		},
		versions = {"v1.2", "v1.3", "v1.4"},
		methods = HttpMethod.GET,
		tags = "Config",
		responses = @OpenApiResponse(status = "200",
			content = @OpenApiContent(from = ReturnModel.class),
			description = "Get the current values of the service configuration parameters. For example: <br/>" +
			"<pre>{<br/>" +
			"  \"status\": {<br/>" +
			"    \"code\": 200,<br/>" +
			"    \"message\": \"OK\"<br/>" +
			"  },<br/>" +
			"  \"data\": [<br/>" +
			"    {<br/>" +
			"      \"com.telsalix.p4search.service.host\": \"0.0.0.0\",<br/>" +
			"      \"com.telsalix.p4search.core.p4trust\": \"\",<br/>" +
			"      \"com.telsalix.p4search.index.restricted\": \"true\",<br/>" +
			"      \"com.telsalix.p4search.tika.maxfilesize\": \"10485760\",<br/>" +
			"      \"com.telsalix.p4search.core.service.p4user\": \"p4search\",<br/>" +
			"      \"com.telsalix.p4search.elastic.tracktotalhits\": \"10000\",<br/>" +
			"      \"com.telsalix.p4search.service.version\": \"2021.3.2187544\",<br/>" +
			"      \"com.telsalix.p4search.index.threads\": \"8\",<br/>" +
			"      \"com.telsalix.p4search.service.keypass\": \"\",<br/>" +
			"      \"com.telsalix.p4search.service.keystore\": \"\",<br/>" +
			"      \"com.telsalix.p4search.index.bulksize\": \"10000\",<br/>" +
			"      \"com.telsalix.p4search.core.allowed\": \"\", <br/>" +
			"      \"com.telsalix.p4search.index.name\": \"perforce1\",<br/>" +
			"      \"com.telsalix.p4search.core.service.p4ticket\": \"DDF5996CE30C5DF5EC48261457451512\",<br/>" +
			"      \"com.telsalix.p4search.elastic.hosts\": \"http://localhost:9200\",<br/>" +
			"      \"com.telsalix.p4search.service.port\": \"1601\",<br/>" +
			"      \"com.telsalix.p4search.elastic.filter\": \"true\",<br/>" +
			"      \"com.telsalix.p4search.elastic.user\": \"\",<br/>" +
			"      \"com.telsalix.p4search.elastic.pass\": \"\",<br/>" +
			"      \"com.telsalix.p4search.service.protocol\": \"http\",<br/>" +
			"      \"com.telsalix.p4search.core.p4port\": \"localhost:1666\"<br/>" +
			"    }<br/>" +
			"  [<br/>" +
			"} </pre>"
		)
	)
	@OpenApi(
		summary = "Get the log4j2 logging configuration",
		description = "Gets the contents of the log4j2.xml file the service is configured to use.<br/>" +
			"The logging configuration is read-only through the API. To change it, edit the file on the P4 Search host.<br/>" +
			"Supports X-Auth-Token authentication and bearer token authentication (admin or greater).",
		operationId = "logConfiguration",
		path = "/config/log",
		security = {
			@OpenApiSecurity(name = "ApiKeyAuth"),
			@OpenApiSecurity(name = "BearerAuth")
		},
		versions = {"v1.2", "v1.3", "v1.4"},
		methods = HttpMethod.GET,
		tags = "Config",
		responses = {
			@OpenApiResponse(status = "200",
				content = @OpenApiContent(from = ReturnModel.class),
				description = "The log4j2.xml contents as a string in the data field."
			),
			@OpenApiResponse(status = "400",
				description = "The configured log file is outside the install directory or is not a log4j2.xml file."
			),
			@OpenApiResponse(status = "401"
			)
		}
	)
	public static void routes() {
		LOGGER.info("Loading ConfigController.");
		// Every route below is nested under this prefix, so for example the log route becomes
		// api/{ver}/config/log.
		ApiBuilder.path("api/{ver}/config", () -> {
			// The base path takes GET for the merged map and POST for a bulk update, both limited
			// to Role.ADMIN_PLUS().
			ApiBuilder.get(ConfigController::getConfig, Role.ADMIN_PLUS());
			ApiBuilder.post(ConfigController::postConfig, Role.ADMIN_PLUS());
			// The log configuration has only a GET route, so the API cannot write the logging
			// file.
			ApiBuilder.path("log", () -> ApiBuilder.get(ConfigController::getLogConfig, Role.ADMIN_PLUS()));
			ApiBuilder.path("property/{property}", () -> {
				ApiBuilder.get(ConfigController::getTenantProperty, Role.ADMIN_PLUS());
				ApiBuilder.put(ConfigController::putTenantProperty, Role.ADMIN_PLUS());
			});
			// Service-scope properties are guarded by Role.X_AUTH, not Role.ADMIN_PLUS() as the
			// tenant-scope routes are.
			ApiBuilder.path("service/{property}", () -> {
				ApiBuilder.get(ConfigController::getServiceProperty, Role.X_AUTH);
				ApiBuilder.put(ConfigController::putServiceProperty, Role.X_AUTH);
			});
			// Reload is bound to GET even though it rebuilds the tenant's configuration.
			ApiBuilder.path("reload", () -> {
				ApiBuilder.get(ConfigController::reload, Role.ADMIN_PLUS());
			});
		});
	}

	public static void getConfig(Context ctx) throws HSException, IOException {
		Locale locale = ValidateParams.locale(ctx);
		Map<String, String> keys = SystemConfigurations.tenant(ctx).getConfig();
		// Service entries are written into the map returned by the tenant's getConfig, so a key
		// present in both scopes reports the service value.
		keys.putAll(SystemConfigurations.service().getConfig());
		SearchConfigModel model = new SearchConfigModel(keys, locale);
		ReturnModel.ok(model, ctx);
	}

	public static void getLogConfig(Context ctx) throws IOException, HSException {
		// An HSRequestException from path validation is thrown before the existence check, so a
		// bad path fails before the file is looked for.
		File destFile = logConfigFile();
		if (!destFile.exists()) {
			String msg = "Error: log4j2.xml not found!";
			LOGGER.error(msg);
			throw new IOException(msg);
		}
		// The whole file is read as UTF-8 text and returned unparsed in the data field.
		String cfg = FileUtils.readFileToString(destFile, StandardCharsets.UTF_8);
		ReturnModel.ok(cfg, ctx);
	}

	private static File logConfigFile() throws HSRequestException {
		String configured = SystemConfigurations.service().getLog4j2Config();
		Path resolved = containedPath(configured);
		// Only the last path element is checked, so "conf/Log4j2.xml" is accepted whatever the
		// directory is, provided it passed containedPath.
		if (!resolved.getFileName().toString().toLowerCase(Locale.ROOT).endsWith(LOG_CONFIG_SUFFIX)) {
			throw new HSRequestException("hs.badLogConfigFile^" + configured);
		} else {
			return resolved.toFile();
		}
	}

	// Resolves the value against the working directory and rejects anything outside it.
	private static Path containedPath(String value) throws HSRequestException {
		// The working directory is made absolute and normalized so that startsWith compares like
		// with like.
		Path base = Paths.get("").toAbsolutePath().normalize();
		// Normalizing removes ".." segments, so with base /app the value "../etc/log4j2.xml"
		// becomes /etc/log4j2.xml and is rejected; an absolute value replaces base in resolve and
		// passes only if it lies under /app.
		Path resolved = base.resolve(value).normalize();
		// Path.startsWith compares whole name elements, so /app2/log4j2.xml is not treated as
		// lying under /app.
		if (!resolved.startsWith(base)) {
			throw new HSRequestException("hs.badLogConfigPath^" + resolved);
		}
		return resolved;
	}

	public static void getTenantProperty(Context ctx) throws HSException {
		String property = ctx.pathParamAsClass("property", String.class).check(c -> c.startsWith("com.telsalix.p4search"), "Unknown property key").get();
		String value = SystemConfigurations.tenant(ctx).getProperty(property);
		// A hidden key is answered with the same eight asterisks whatever value was looked up.
		if (SearchProperty.isHidden(property)) value = "********";
		ReturnModel.ok(value, ctx);
	}
	public static void putTenantProperty(Context ctx) throws IOException, HSException {
		String property = ValidateParams.getProperty(ctx);
		// The checks run in order: unknown key (request error), hidden key (forbidden), then not a
		// key property (request error), so an unknown hidden key reports unknownKey rather than
		// forbidden.
		if (!SystemConfigurations.tenant(ctx).getConfig().containsKey(property)) {
			throw new HSRequestException("hs.unknownKey^" + property);
		}
		if (SearchProperty.isHidden(property)) {
			throw new HSForbidden("hs.forbidden^" + property);
		}
		if (!TenantConfiguration.isKeyProperty(property)) {
			throw new HSRequestException("hs.unknownKey^" + property);
		}
		// The raw request body becomes the new value with no trimming or JSON parsing.
		String body = ctx.body();
		SystemConfigurations.tenant(ctx).setProperty(property, body);
		ReturnModel.ok(ctx);
	}
	public static void getServiceProperty(Context ctx) throws HSException, IOException {
		// The path parameter must start with "com.telsalix.p4search"; any other key is rejected by
		// Javalin validation before the lookup.
		String property = ctx.pathParamAsClass("property", String.class).check(c -> c.startsWith("com.telsalix.p4search"), "Unknown property key").get();
		String value = SystemConfigurations.service().getProperty(property);
		if (SearchProperty.isHidden(property)) value = "********";
		ReturnModel.ok(value, ctx);
	}
	public static void putServiceProperty(Context ctx) throws IOException, HSException {
		String property = ValidateParams.getProperty(ctx);
		// Unlike the tenant PUT there is no isKeyProperty check, so any known, non-hidden service
		// key can be changed.
		if (!SystemConfigurations.service().getConfig().containsKey(property)) {
			throw new HSRequestException("hs.unknownKey^" + property);
		}
		if (SearchProperty.isHidden(property)) {
			throw new HSForbidden("hs.forbidden^" + property);
		}
		String body = ctx.body();
		SystemConfigurations.service()._setProperty(property, body);
		// The service value is set with _setProperty and then saved explicitly; skipping
		// saveService would leave only the in-memory change.
		SystemConfigurations.service().saveService();
		ReturnModel.ok(ctx);
	}
	public static void postConfig(Context ctx) throws HSException, IOException {
		String requestBody = ctx.body();
		// The body must be a JSON object; getAsJsonObject throws for an array or a primitive at
		// the root.
		JsonElement jsonElement = JsonParser.parseString(requestBody);
		JsonObject rootObject = jsonElement.getAsJsonObject();
		// Each value is converted with getAsString, so a number 5 becomes "5", while a nested
		// object or a JSON null throws instead of being stored.
		Map<String, String> map = rootObject.entrySet().stream().collect(HashMap::new, (m, e) -> m.put(e.getKey(), e.getValue().getAsString()), HashMap::putAll);
		// Entries that SearchProperty.isRedacted flags by key and value are removed and never
		// passed to savePerforceKeys.
		map.entrySet().removeIf(e -> SearchProperty.isRedacted(e.getKey(), e.getValue()));
		SystemConfigurations.tenant(ctx).savePerforceKeys(map);
		ReturnModel.ok(ctx);
	}

	public static void reload(Context ctx) throws IOException, HSException {
		// The tenant comes from request validation, and every later call uses that same Tenant.
		Tenant tenant = ValidateParams.getTenant(ctx);
		// The map returned by getConfig is emptied before the two loads, so it holds only what
		// loadConfig and loadKeys put back, and the default index is refreshed only after both
		// finish.
		SystemConfigurations.tenant(tenant).getConfig().clear();
		SystemConfigurations.tenant(tenant).loadConfig();
		SystemConfigurations.tenant(tenant).loadKeys();
		DefaultIndex.refresh(tenant);
		ReturnModel.ok(ctx);
	}
}

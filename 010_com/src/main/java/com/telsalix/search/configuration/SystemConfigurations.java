/*
 * Lazily builds one shared holder on first use, read from the configuration folder. It holds the
 * service settings, a single tenant named "default" and that tenant's configuration. The static
 * accessors go through get(), which turns a load failure into an unchecked IllegalStateException,
 * so callers need not handle IOException.
 */
package com.telsalix.search.configuration;

import com.telsalix.search.model.ValidateParams;

import io.javalin.http.Context;

import java.io.File;
import java.io.IOException;

/**
 * The service configuration and the tenant's, loaded once from the configuration folder: the system property
 * p4search.config, else the environment variable P4SEARCH_CONFIG, else ./config.
 */
public class SystemConfigurations {

	private static SystemConfigurations instance;

	private final P4SearchConfiguration service;
	private final Tenant tenant;
	private final TenantConfiguration tenantConfig;

	private SystemConfigurations(File configDir) throws IOException {
		service = new P4SearchConfiguration(configDir);
		tenant = new Tenant("default");
		tenantConfig = new TenantConfiguration(configDir, tenant);
	}

	/**
	 * If loading throws, instance stays null, so the next call tries the whole load again.
	 */
	public static synchronized SystemConfigurations getInstance() throws IOException {
		if (instance == null) {
			String dir = System.getProperty("p4search.config", System.getenv("P4SEARCH_CONFIG"));
			instance = new SystemConfigurations(new File(dir == null ? "config" : dir));
		}
		return instance;
	}

	private static SystemConfigurations get() {
		try {
			return getInstance();
		} catch (IOException e) {
			throw new IllegalStateException("Configuration not loaded: " + e.getLocalizedMessage(), e);
		}
	}

	public static P4SearchConfiguration service() {
		return get().service;
	}

	public static Tenant getTenant() {
		return get().tenant;
	}

	/**
	 * The tenant argument is ignored: every tenant gets the single configuration loaded for
	 * "default".
	 */
	public static TenantConfiguration tenant(Tenant tenant) {
		return get().tenantConfig;
	}

	public static TenantConfiguration tenant(Context ctx) {
		return tenant(ValidateParams.getTenant(ctx));
	}

	/**
	 * @return the build version (the jar's Implementation-Version)
	 */
	public static String getBuildVersion() {
		String version = SystemConfigurations.class.getPackage().getImplementationVersion();
		// Without an Implementation-Version in the manifest, this fixed fallback is returned.
		return version == null ? "1.0.SNAPSHOT" : version;
	}
}

package com.telsalix.search.configuration;

import com.telsalix.p4java.exception.P4JavaException;
import com.telsalix.p4java.server.CmdSpec;
import com.telsalix.search.exception.HSException;
import com.telsalix.search.exception.HSP4JavaException;
import com.telsalix.search.exception.HSRequestException;
import com.telsalix.search.perforce.connection.CloseableConnection;
import com.telsalix.search.perforce.connection.ConnectionSession;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A tenant's configuration: the connection keys (com.telsalix.p4search.core.*) from
 * &lt;configDir&gt;/tenant.properties, and the other tenant keys, which are kept as keys on the Perforce
 * server. The classpath tenant.properties lists the tenant keys with their defaults.
 */
public class TenantConfiguration implements Configuration {

	private static final Logger LOGGER = LoggerFactory.getLogger(TenantConfiguration.class);

	private static final String TENANT_CONFIG = "tenant.properties";
	private static final String BASE = P4SearchConfiguration.BASE;

	private final File configDir;
	private final Tenant tenant;
	private final Map<String, String> config = new HashMap<>();

	public TenantConfiguration(File configDir, Tenant tenant) throws IOException {
		this.configDir = configDir;
		this.tenant = tenant;
		loadConfig();
	}

	/**
	 * @return true for a tenant key that is kept on the Perforce server (and so can be written)
	 */
	public static boolean isKeyProperty(String key) throws IOException {
		return defaults().containsKey(key) && !key.startsWith(BASE + ".core.");
	}

	private static Properties defaults() throws IOException {
		var properties = new Properties();
		try (InputStream s = TenantConfiguration.class.getClassLoader().getResourceAsStream(TENANT_CONFIG)) {
			properties.load(s);
		}
		return properties;
	}

	/**
	 * Load the defaults, then &lt;configDir&gt;/tenant.properties over them.
	 */
	@Override
	public void loadConfig() throws IOException {
		defaults().forEach((k, v) -> config.put((String) k, (String) v));
		var file = new File(configDir, TENANT_CONFIG);
		LOGGER.info("Loading tenant configuration from " + file.getAbsolutePath());
		var properties = new Properties();
		try (Reader reader = new FileReader(file)) {
			properties.load(reader);
		}
		properties.forEach((k, v) -> config.put((String) k, (String) v));
	}

	/**
	 * Load the tenant keys stored on the Perforce server over the loaded values.
	 */
	public void loadKeys() throws HSException {
		try (CloseableConnection p4 = ConnectionSession.getLocalConnection(tenant)) {
			List<Map<String, Object>> keys = p4.execMapCmdList(CmdSpec.KEYS, new String[] { "-e", BASE + ".*" }, null);
			for (Map<String, Object> key : keys) {
				String name = key.get("key").toString();
				if (isKeyProperty(name)) {
					config.put(name, key.get("value").toString());
				}
			}
		} catch (P4JavaException e) {
			throw new HSP4JavaException("hs.p4javaError^" + e.getLocalizedMessage());
		} catch (IOException e) {
			throw new HSException(e);
		}
	}

	/**
	 * Store the given tenant keys on the Perforce server; keys that are not tenant keys are skipped.
	 */
	public void savePerforceKeys(Map<String, String> keys) throws HSException, IOException {
		try (CloseableConnection p4 = ConnectionSession.getLocalConnection(tenant)) {
			for (var entry : keys.entrySet()) {
				if (isKeyProperty(entry.getKey())) {
					p4.execMapCmdList(CmdSpec.KEY, new String[] { entry.getKey(), entry.getValue() }, null);
					config.put(entry.getKey(), entry.getValue());
				}
			}
		} catch (P4JavaException e) {
			throw new HSP4JavaException("hs.p4javaError^" + e.getLocalizedMessage());
		}
	}

	@Override
	public Map<String, String> getConfig() {
		return config;
	}

	public String getProperty(String key) throws HSException {
		if (!config.containsKey(key)) {
			throw new HSRequestException("hs.unknownKey^" + key);
		}
		return config.get(key);
	}

	@Override
	public void setProperty(String key, String value) throws HSException, IOException {
		if (!isKeyProperty(key)) {
			throw new HSRequestException("hs.unknownKey^" + key);
		}
		savePerforceKeys(Map.of(key, value));
	}

	public String getP4Port() {
		return config.get(BASE + ".core.p4port");
	}

	public String getServiceUser() {
		return config.get(BASE + ".core.service.p4user");
	}

	public String getServiceTicket() {
		return config.get(BASE + ".core.service.p4ticket");
	}

	public String getIndexUser() {
		return config.get(BASE + ".core.index.p4user");
	}

	public String getIndexTicket() {
		return config.get(BASE + ".core.index.p4ticket");
	}

	/**
	 * @return comma-separated addresses allowed to name another client address in Basic auth
	 */
	public String getTrustedAddresses() {
		String value = config.get(BASE + ".core.allowed");
		return value == null ? "" : value;
	}

	public String getIndexName() {
		return config.get(BASE + ".index.name");
	}

	@Override
	public void upgrade() throws IOException, HSException {
	}

	/**
	 * Write the properties to &lt;configDir&gt;/tenant.properties.
	 */
	@Override
	public void save(Properties properties) throws IOException, HSException {
		try (FileOutputStream stream = new FileOutputStream(new File(configDir, TENANT_CONFIG))) {
			properties.store(stream, "Tenant " + tenant);
		}
	}
}

package com.telsalix.search.configuration;

import com.telsalix.search.exception.HSException;
import com.telsalix.search.exception.HSRequestException;
import com.telsalix.search.model.ValidateParams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LoggerContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Managing the service configuration.
 */
public class P4SearchConfiguration implements Configuration
{
	/** Our Logger */
	private final static Logger LOGGER = LoggerFactory.getLogger(P4SearchConfiguration.class);

	/** Quick Property Prefix string */
	public static final String BASE = "com.telsalix.p4search";

	/**
	 * The default placeholder index token; it must never be accepted as a real secret.
	 */
	public static final String DEFAULT_INDEX_TOKEN = "00000000-0000-0000-0000-000000000000";

	/** Service configuration */
	private static final String SERVICE_CONFIG = "service.properties";

	/** Configuration directory */
	private final File configDir;

	/** Service configuration */
	private final Map<String, String> serviceConfig;

	/**
	 * 
	 * Construct Config
	 * 
	 * @param _configDir Config directory
	 */
	public P4SearchConfiguration(File _configDir) throws IOException
	{
		// This constructor reads service.properties from the directory, so the file must already
		// exist.
		configDir = _configDir;

		// Server config
		serviceConfig = new HashMap<>();

		loadConfig();
	}

	/**
	 * Build a configuration
	 * 
	 * @param _configDir Config directory
	 * @return the construct config
	 */
	public static P4SearchConfiguration build(File _configDir, Map<String, String> keys) throws IOException, HSException
	{
		// This path keeps only whitelisted keys and then overwrites service.properties on disk.
		return new P4SearchConfiguration(_configDir, keys);
	}

	/**
	 * Construct a Configuration object
	 * 
	 * @param keys Keys to configure from
	 * @throws IOException Issue Reading from file
	 */
	private P4SearchConfiguration(File _configDir, Map<String, String> keys) throws IOException, HSException
	{
		configDir = _configDir;

		// Server config
		serviceConfig = pickServiceProps(keys);

		// Save Service Key
		saveService();
	}

	/**
	 * Load the service secrets from the Config directory
	 */
	@Override
	public void loadConfig() throws IOException
	{
		// Service Secrets
		var properties = new Properties();
		// If the file is missing, FileReader throws FileNotFoundException, which propagates to the
		// caller.
		var serviceFile = Paths.get(configDir.getAbsolutePath(), SERVICE_CONFIG).toFile();
		LOGGER.info("Loading service configuration from " + serviceFile.getAbsolutePath());

		try (Reader fileReader = new FileReader(serviceFile))
		{
			properties.load(fileReader);
		}

		// Values from the file overwrite any existing keys. Entries are cast to String, so every
		// key and value must be text.
		properties.forEach((k, v) ->
				getConfig().put((String) k, (String) v));

		// Logging is reloaded from the path named in the file just read. If that path is missing,
		// logging falls back to the bundled config.
		refreshLog4J(getLog4j2Config());
	}

	/**
	 * Saves the service configuration to disk
	 *
	 */
	public void saveService() throws IOException, HSException
	{
		var props = new Properties();
		var keys = getConfig();
		// Properties rejects null values, so a null value in the map throws here.
		keys.keySet().forEach(key -> {
			var value = keys.get(key);
			props.put(key, value);
		});

		// The whole file is rewritten, so keys not in the map are lost.
		save(props);
	}

	/**
	 * Get the Configuration
	 * 
	 * @return the config
	 */
	@Override
	public Map<String, String> getConfig()
	{
		return serviceConfig;
	}

	/**
	 * Settings of the keys
	 * 
	 * @param key the config key
	 * @param value the config value
	 * @throws HSException Invalid Config Key
	 */
	@Override
	public void setProperty(String key, String value) throws HSException, IOException
	{
		// Service properties cannot be set through this method
		throw new HSRequestException("Cannot set service property: " + key);
	}

	/**
	 * Settings of the service keys
	 * 
	 * @param key the config key
	 * @param value the config value
	 * @throws HSException Invalid Config Key
	 */
	public void _setProperty(String key, String value) throws IOException, HSRequestException
	{
		// Service Property
		if (isServiceProperty(key))
		{
			// The change stays in memory only; it is written to disk by saveService.
			getConfig().put(key, value);
		}
		// Invalid Property
		else
		{
			throw new HSRequestException("Cannot set non-service property: " + key);
		}
	}

	/**
	 * Get a configuration property
	 * 
	 * @param key the config key
	 * @throws HSException Invalid Config Key
	 */
	public String getProperty(String key) throws HSException, IOException
	{
		// Service Property
		if (isServiceProperty(key))
		{
			// Returns null for a whitelisted key that was never set.
			return getConfig().get(key);
		}
		// Invalid Property
		else
		{
			throw new HSRequestException("Cannot get non-service property: " + key);
		}
	}

	/**
	 * Is the given property a service property
	 * 
	 * @param key Property key
	 * @return If the property is a service property
	 * @throws IOException Issue with the stream
	 */
	public boolean isServiceProperty(String key) throws IOException
	{
		LOGGER.debug("Checking if key is a service property: " + key);
		// The classpath service.properties acts as the whitelist of keys. It is re-read on every
		// call. If the resource is absent, load is given null and throws.
		var loader = P4SearchConfiguration.class.getClassLoader();
		try (InputStream s = loader.getResourceAsStream(SERVICE_CONFIG))
		{
			var properties = new Properties();
			properties.load(s);
			return properties.containsKey(key);
		}
	}

	/**
	 * Pick out the service properties
	 * 
	 * @param keys Keys to configure from
	 * @throws IOException Issue Reading from file
	 */
	private Map<String, String> pickServiceProps(Map<String, String> keys) throws IOException
	{
		// Keys that are not whitelisted are dropped without any error.
		var serviceProps = new HashMap<String, String>();

		// Service
		for (var key : keys.keySet())
		{
			if (isServiceProperty(key))
			{
				var value = keys.get(key);
				serviceProps.put(key, value);
			}
		}
		return serviceProps;
	}

	/**
	 * Refresh the logging
	 * 
	 * @param log4j2 The Log configuration file
	 */
	private static void refreshLog4J(String log4j2)
	{
		// Verify Log Exists
		if (log4j2 != null && new File(log4j2).exists())
		{
			var file = new File(log4j2);
			var context = (LoggerContext)LogManager.getContext(false);
			context.setConfigLocation(file.toURI());
		}
		else
		{
			LOGGER.warn("Log4J2 configuration not found: " + log4j2);
			P4SearchConfiguration.defaultLog4J();
		}
	}

	/**
	 * Reset log default location
	 */
	public static void defaultLog4J()
	{
		try
		{
			var loader = P4SearchConfiguration.class.getClassLoader();
			URL url = loader.getResource("log4j2.xml");
			var context = (LoggerContext)LogManager.getContext(false);
			// Only URISyntaxException is caught. If the bundled resource is absent, the null URL
			// throws instead.
			context.setConfigLocation(url.toURI());
		}
		catch(URISyntaxException e)
		{
			LOGGER.warn("Unable to refresh configuration: " + e.getLocalizedMessage());
		}
	}

	/**
	 * Get the product name
	 * 
	 * @return the product name
	 */
	public String getProduct()
	{
		return "p4search";
	}

	/**
	 * The productID of the product
	 * 
	 * @return the product version
	 */
	public String getProductVersion()
	{
		var version = SystemConfigurations.getBuildVersion();
		return getProduct().toUpperCase() + "/JAVA/" + ValidateParams.getProductVersion(version) + "/" + ValidateParams.getChangeVersion(version);
	}

	/**
	 * @return the host
	 */
	public String getHost()
	{
		return getConfig().get(BASE + ".service.host");
	}

	/**
	 * @return the port
	 */
	public int getP4searchPort()
	{
		try
		{
			var value = getConfig().get(BASE + ".service.port");
			// A missing or non-numeric value, such as "abc", falls back to 1601.
			return Integer.parseInt(value);
		}
		catch(NullPointerException | NumberFormatException e)
		{
			return 1601; // default
		}
	}

	/**
	 * @return the protocol
	 */
	public String getProtocol()
	{
		return getConfig().get(BASE + ".service.protocol");
	}

	/**
	 * @return the keystoreLocation
	 */
	public String getKeystoreLocation()
	{
		return getConfig().get(BASE + ".service.keystore");
	}

	/**
	 * @return the keystorePass
	 */
	public String getKeystorePass()
	{
		return getConfig().get(BASE + ".service.keypass");
	}

	/**
	 * @return the trustLocation
	 */
	public String getTrustLocation()
	{
		return getConfig().get(BASE + ".service.truststore");
	}

	/**
	 * @param location the trustLocation to set
	 */
	public void setTrustLocation(String location) throws IOException, HSException
	{
		getConfig().put(BASE + ".service.truststore", location);
		saveService();
	}

	/**
	 * @return the trustPass
	 */
	public String getTrustPass()
	{
		return getConfig().get(BASE + ".service.trustpass");
	}

	/**
	 * @param pass the trustPass to set
	 */
	public void setTrustPass(String pass) throws IOException, HSException
	{
		getConfig().put(BASE + ".service.trustpass", pass);
		saveService();
	}

	/**
	 * @return the indexToken
	 */
	public String getIndexToken()
	{
		var token = getConfig().get(BASE + ".service.token");
		// An unset token becomes "", which isTokenUsable rejects.
		return token == null ? "" : token;
	}

	/**
	 * A token is usable only when it is present, not blank and not the default
	 * placeholder.
	 */
	public static boolean isTokenUsable(String token)
	{
		// isBlank also rejects whitespace-only tokens, such as "  ".
		return token != null && !token.isBlank() && !DEFAULT_INDEX_TOKEN.equals(token);
	}

	/**
	 * Constant-time comparison of an inbound index token against the configured one.
	 */
	public boolean matchesIndexToken(String presented)
	{
		var expected = getIndexToken();
		// If the configured token is unusable, every presented token is rejected, even one that
		// matches.
		if (presented == null || !isTokenUsable(expected))
		{
			return false;
		}
		// The result is the same as equals, but the timing does not depend on where the bytes
		// first differ.
		return MessageDigest.isEqual(
				expected.getBytes(StandardCharsets.UTF_8),
				presented.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * @return the helpUrl
	 */
	public String getHelpUrl()
	{
		return getConfig().get(BASE + ".service.help-url");
	}

	/**
	 * @return the externalUrl
	 */
	public String getExternalUrl()
	{
		var url = getConfig().get(BASE + ".service.external-url");
		// Both null and "" fall back to the local default URL.
		if (StringUtils.isEmpty(url))
		{
			return "http://localhost:1601";
		}
		return url;
	}

	/**
	 * @return the Tasks thread pool size
	 */
	public int getIndexThreadPool()
	{
		try
		{
			var value = getConfig().get(BASE + ".index.threads");
			// A value of 0 or less is returned as is, which means no workers start.
			return Integer.parseInt(value);
		}
		catch(NullPointerException | NumberFormatException e)
		{
			return 1; // default
		}
	}

	/**
	 * @return the startup retry interval
	 */
	public long getSetupRetryInterval()
	{
		try
		{
			var value = getConfig().get(BASE + ".service.startup-retry");
			return Long.parseLong(value);
		}
		catch(NullPointerException | NumberFormatException e)
		{
			// The value is in milliseconds.
			return 30000L; // default (30 seconds)
		}
	}

	/**
	 * @return the Global rate limit
	 */
	public int getGlobalRateLimit()
	{
		try
		{
			var value = getConfig().get(BASE + ".service.global-rate-limit");
			return Integer.parseInt(value);
		}
		catch(NullPointerException | NumberFormatException e)
		{
			return 600; // default
		}
	}

	/**
	 * @return the Login rate limit
	 */
	public int getLoginRateLimit()
	{
		try
		{
			var value = getConfig().get(BASE + ".service.login-rate-limit");
			return Integer.parseInt(value);
		}
		catch(NullPointerException | NumberFormatException e)
		{
			return 5; // default
		}
	}

	/**
	 * @return the allowed origins
	 */
	public List<String> getAllowedOrigin()
	{
		var value = getConfig().get(BASE + ".service.access-control-allow-origin");
		// A missing or empty value means no origins are allowed.
		if (StringUtils.isEmpty(value))
			return new ArrayList<>();
		// Whitespace is stripped before splitting, so "a, b" gives [a, b]. The returned list has a
		// fixed size.
		value = StringUtils.deleteWhitespace(value);
		String[] tags = value.split(",");
		return Arrays.asList(tags);
	}

	/**
	 * @return the exposed headers
	 */
	public List<String> getExposedHeaders()
	{
		var value = "x-server, Origin, X-Requested-With, Content-Type, Accept, Authorization, withCredentials, X-Nonce-Token";
		value = StringUtils.deleteWhitespace(value);
		String[] tags = value.split(",");
		return Arrays.asList(tags);
	}

	/**
	 * @return the Access Token TTL
	 */
	public int getAccessTokenTTL()
	{
		try
		{
			var value = getConfig().get(BASE + ".service.access-token-ttl");
			return Integer.parseInt(value);
		}
		catch(NullPointerException | NumberFormatException e)
		{
			return 600; // default
		}
	}

	/**
	 * @return the Refresh Token TTL
	 */
	public int getRefreshTokenTTL()
	{
		try
		{
			var value = getConfig().get(BASE + ".service.refresh-token-ttl");
			return Integer.parseInt(value);
		}
		catch(NullPointerException | NumberFormatException e)
		{
			return 3600; // default
		}
	}

	/**
	 * @return the limit of the live log
	 */
	public int getLiveLogLimit()
	{
		try
		{
			var value = getConfig().get(BASE + ".service.live-log-limit");
			return Integer.parseInt(value);
		}
		catch(NullPointerException | NumberFormatException e)
		{
			return 300; // default
		}
	}

	/**
	 * @return the elasticsearch host
	 */
	public String getElasticHosts()
	{
		return getConfig().get(BASE + ".elastic.hosts");
	}

	/**
	 * @return true if the elastic request can be insecure
	 */
	public boolean getInsecure()
	{
		String value = getConfig().get(BASE + ".elastic.insecure");
		// Only the exact lowercase "true" enables this; "TRUE" and "yes" do not.
		return "true".equals(value);
	}

	/**
	 * @return If permission filter is required
	 */
	public boolean getPermissionRequired()
	{
		String value = getConfig().get(BASE + ".elastic.filter");
		return "true".equals(value);
	}

	/**
	 * This is the filepath to the location where journal, and spools will be
	 * stored.
	 * 
	 * @return the path
	 */
	public String getJnlPath()
	{
		return getConfig().get(BASE + ".index.journal-path");
	}

	/**
	 * @return the thresholds for number of record in a journal to roll over
	 */
	public long getJnlThreshold()
	{
		try
		{
			var value = getConfig().get(BASE + ".index.journal-threshold");
			return Long.parseLong(value);
		}
		catch(NullPointerException | NumberFormatException e)
		{
			// Used when the value is missing or non-numeric.
			return 1000L; // default
		}
	}

	/**
	 * @return path to the log4j2 xml file
	 */
	public String getLog4j2Config()
	{
		return getConfig().get(BASE + ".service.log");
	}

	/**
	 * No upgrade steps are needed for the service keys
	 */
	@Override
	public void upgrade() throws IOException, HSException
	{
	}

	/**
	 * Save the properties
	 * 
	 * @param properties the properties
	 * @throws IOException Issue with the stream
	 */
	@Override
	public void save(Properties properties) throws IOException, HSException
	{
		// Service Secrets
		var serviceFile = Paths.get(configDir.getAbsolutePath(), SERVICE_CONFIG).toFile();
		LOGGER.info("Saving service configuration to " + serviceFile.getAbsoluteFile());

		// FileOutputStream truncates the existing file before the new content is written.
		try (FileOutputStream stream = new FileOutputStream(serviceFile))
		{
			properties.store(stream, "Service secrets");
		}
	}
}

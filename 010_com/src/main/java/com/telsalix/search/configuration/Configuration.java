package com.telsalix.search.configuration;

import com.telsalix.search.exception.HSException;

import java.io.IOException;
import java.util.Map;
import java.util.Properties;

/**
 * A set of configuration keys kept in a properties file.
 */
public interface Configuration {

	void loadConfig() throws IOException;

	Map<String, String> getConfig();

	void setProperty(String key, String value) throws HSException, IOException;

	void upgrade() throws IOException, HSException;

	void save(Properties properties) throws IOException, HSException;
}

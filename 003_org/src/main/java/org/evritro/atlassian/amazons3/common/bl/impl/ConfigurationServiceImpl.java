/*
 * Provides plugin-wide settings as a singleton: the plugin key from the license manager, a data
 * directory under the local home named after that key, and the audit-log download setting from a
 * bundled properties file. The constructor fixes the key and the directory. init runs after
 * injection, creates the directory and reads the property, so getAuditLogDownload returns null
 * until init has run.
 */
package org.evritro.atlassian.amazons3.common.bl.impl;

import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;
import com.atlassian.upm.api.license.PluginLicenseManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Paths;
import java.util.Properties;

import javax.annotation.PostConstruct;
import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import org.evritro.atlassian.amazons3.common.bl.ConfigurationService;
import org.evritro.atlassian.amazons3.common.bl.S3PropertiesManager;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Named
@Singleton
public class ConfigurationServiceImpl implements ConfigurationService {

    private final Logger logger = LoggerFactory.getLogger(ConfigurationServiceImpl.class);

    private final S3PropertiesManager s3PropertiesManager;

    /**
     * Volatile, so values written in the constructor and in init are visible to any thread that
     * reads them through the getters.
     */
    private volatile String pluginKey;
    private volatile String pluginDataDirectory;
    private volatile String auditLogDownload;

    @Inject
    public ConfigurationServiceImpl(@ComponentImport PluginLicenseManager pluginLicenseManager,
                                    S3PropertiesManager s3PropertiesManager) {
        this.s3PropertiesManager = s3PropertiesManager;
        this.pluginKey = pluginLicenseManager.getPluginKey();
        // The plugin key is appended to the local home path as its last segment, e.g. home
        // /var/app and key k give /var/app/k.
        this.pluginDataDirectory = Paths.get(s3PropertiesManager.getLocalHome().getAbsolutePath(), pluginKey).toString();
    }

    @PostConstruct
    public void init() {
        Properties properties = properties();

        initPluginDataDirectory();
        this.auditLogDownload = properties.getProperty("audit.log.download");
    }

    private void initPluginDataDirectory() {
        File directory = new File(pluginDataDirectory);
        if (!directory.exists()) {
            directory.mkdirs();
        }
    }

    /**
     * Loads the bundled properties file through the class loader. A read failure is rethrown
     * unchecked and aborts init, while a failure to close the stream is only logged.
     */
    private Properties properties() {
        Properties properties = new Properties();
        InputStream propertiesStream = getClass().getClassLoader().getResourceAsStream("amazon-s3-storage-connector-common.properties");
        try {
            properties.load(propertiesStream);
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            try {
                propertiesStream.close();
            } catch (IOException e) {
                logger.error("Properties stream was not properly closed: ", e);
            }
        }
        return properties;
    }

    @Override
    public String getPluginKey() {
        return pluginKey;
    }

    @Override
    public String getPluginDataDirectory() {
        return pluginDataDirectory;
    }

    @Override
    public String getAuditLogDownload() {
        return auditLogDownload;
    }
}
